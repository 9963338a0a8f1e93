/*
 * Shows a web page passed in as a fragment argument inside a WebView. newInstance stores the URL
 * in the arguments Bundle, which the Fragment keeps when it is recreated. After the view exists, a
 * delayed coroutine enables JavaScript, reads the URL into urlString, sets the action bar title
 * when the URL is a known page, and then installs the WebView client and loads the page. The
 * binding, the host activity reference and urlString are shared by these steps, so they must be
 * set in that order.
 */
package com.landarex.airpurifier.ui.container.core.faq

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.URL_FAQ
import com.landarex.airpurifier.databinding.FragmentFaqBinding
import com.landarex.airpurifier.ui.AirpurifierActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val EXTRA_URL = "url"

class FaqFragment : Fragment() {

    private lateinit var binding: FragmentFaqBinding
    private var airpurifierActivity: AirpurifierActivity? = null
    /**
     * Stays empty until the delayed block reads the argument; the WebView client falls back to it
     * when a request has no URL.
     */
    private var urlString: String = ""

    companion object {
        fun newInstance(url: String) = FaqFragment().apply {
            val args = Bundle()
            args.putString(EXTRA_URL, url)
            arguments = args
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: any other host leaves this null, and the title is then never changed.
        airpurifierActivity = context as? AirpurifierActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentFaqBinding.inflate(inflater, container, false)
        // The lateinit binding is first assigned here, and the delayed block in onViewCreated
        // depends on that.
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Waits 500 ms, then switches to Main because the binding and WebView must be used on the
        // main thread. Tied to the view, so leaving the screen first cancels it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main) {
                binding.run {
                    webViewFaq.settings.javaScriptEnabled = true
                    // A missing argument becomes an empty string, which matches no title below.
                    urlString = arguments?.getString(EXTRA_URL) ?: ""

                    // Change page title according to the urlString
                    getTitleInTitleBar(urlString)?.let { title ->
                        airpurifierActivity?.supportActionBar?.title = title
                    }

                    // Must run after urlString is set, because it loads that value.
                    listener()
                }
            }
        }
    }

    private fun getTitleInTitleBar(url: String?): String? {
        // Exact string match, so any variant of these URLs gets null and the current title is left
        // unchanged.
        return when (url) {
            URL_FAQ -> getString(R.string.title_faq)
            "http://company.example/terms.html" -> getString(R.string.title_trm_cond)
            "http://company.example/about.html" -> getString(R.string.title_abt_us)
            else -> null
        }
    }

    // Set up the web view client and load the page
    private fun listener() {
        binding.webViewFaq.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Once the fragment is detached, returning false hands the navigation back to the
                // WebView without touching the binding.
                if (context == null) {
                    return false
                }
                // This client only makes the progress bar visible when a link is followed, not for
                // the first load below.
                binding.progressBarWebview.visibility = View.VISIBLE
                // Loads the requested page here; returning true marks the request as handled.
                view?.loadUrl(request?.url?.toString() ?: urlString)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (context == null) {
                    return
                }
                // Hides the bar after any page finishes, including the first one.
                binding.progressBarWebview.visibility = View.GONE
            }
        }

        // The client is assigned before loading, so onPageFinished also fires for this first page.
        binding.webViewFaq.loadUrl(urlString)
    }
}
