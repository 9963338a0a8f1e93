/*
 * Manages one process-wide MQTT connection to AWS IoT: construction copies a bundled keystore from
 * assets into app storage, then a connect request gets Cognito credentials, loads a client
 * certificate from that keystore or has the IoT service create one on a background thread, and
 * connects. Callers register device ids, and once the status callback reports Connected each id is
 * subscribed on a data topic and an event topic. Arriving messages are split back into device id
 * and category and passed to the single AwsResponse listener. mConnected is written from the MQTT
 * callback and gates subscribe and unsubscribe, so ids added before connecting are picked up by
 * the full resubscribe on connect.
 */
package com.landarex.airpurifier.aws

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.iot.AWSIotKeystoreHelper
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttLastWillAndTestament
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.amazonaws.regions.Region
import com.amazonaws.services.iot.AWSIotClient
import com.amazonaws.services.iot.model.AttachPrincipalPolicyRequest
import com.amazonaws.services.iot.model.CreateKeysAndCertificateRequest
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.LOGE
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class AwsConnection(private val mContext : Context) {
    //region variables
    @Volatile
    private var mConnected : Boolean = false
    /**
     * Replaced on every cognitoAuthenticate call, so subscriptions made on an older manager do not
     * carry over; awsSubscribeForAllTopic restores them after each Connected status.
     */
    private var mqttManager : AWSIotMqttManager? = null
    private var mCredentialsProvider: CognitoCachingCredentialsProvider? = null
    private var mIotAndroidClient: AWSIotClient? = null
    /**
     * Stays null until a keystore holding the CERTIFICATE_ID alias is loaded; null is what makes
     * cognitoAuthenticate start certificate creation, and it may then be set from that background
     * thread.
     */
    private var mClientKeyStore: KeyStore? = null
    private var mClientId : String? = null
    private var mCallbackListener : AwsResponse? = null
    /**
     * Holds bare device ids, not topics; CopyOnWriteArrayList lets awsSubscribeForAllTopic iterate
     * on the MQTT callback thread while callers add or remove ids.
     */
    private val mListOfAwsDevices : MutableList<String> = CopyOnWriteArrayList()
    //endregion variables

    //region companion_objects  aws_static_instance
    companion object{
        @Volatile // to make single instance available across all threads
        private var mAwsInstance: AwsConnection? = null
        // Synchronized so two threads calling create at once cannot build two instances; the first
        // context is kept and later ones are ignored.
        @Synchronized
        fun create(context: Context) : AwsConnection? {
            if (mAwsInstance == null) mAwsInstance = AwsConnection(context)
            return mAwsInstance
        }
        // Returns null before create has run and again after disconnectAWS clears the field.
        fun getInstance(): AwsConnection?  {
            return mAwsInstance
        }
    }
    //endregion companion_objects  aws_static_instance

    //region init_block
    init {
        //--- Write the key from aws folder to phone storage path folder
        writeKeyStoreToAPKFilePath()
    }
    //endregion init_block

    //region  Interface implementations getters & setters
    // to add UI listener for updated Live data. i.e. from-thing-notification
    fun addReplyCallback(listener: AwsResponse) {
        // Only one listener is held; a later call replaces the earlier one.
        mCallbackListener = listener
    }
    //endregion  Interface implementations setters

    //--- Write the key from aws folder to phone storage path folder
    private fun writeKeyStoreToAPKFilePath() {
        var fos : OutputStream? = null
        var ips: InputStream? = null
        try {
            // FileOutputStream truncates any existing file at this path, so each construction
            // replaces the stored keystore with the asset copy; failures are only logged.
            val file = File(mContext.filesDir?.path + "/" + KEYSTORE_NAME)
            ips = mContext.assets?.open("aws/$KEYSTORE_NAME")
            fos = FileOutputStream(file)
            ips?.copyTo(fos)
        } catch (e: Exception) {
            LOGE("Exception", "File write failed: $e")
        } finally {
            // Either stream can still be null if opening failed, hence the safe calls.
            fos?.close()
            ips?.close()
        }
    }

    private fun getMyTopic(device_id: String) : String {
        // For device "abc" this yields "forus/airpurifier/things/abc/data"; the event variant
        // below yields ".../abc/event".
        return "$topicPrefix"+ device_id + topicPostfix
    }

    private fun getMyEventTopic(device_id: String) : String {
        return "$topicEventConnectionPrefix"+ device_id + topicEventConnectionPostfix
    }

    fun addDeviceToAwsList(deviceId: String) {

        // The contains check keeps ids unique; when not yet connected the id is only stored and
        // gets subscribed by the Connected callback in awsConnect.
        if (!mListOfAwsDevices.contains(deviceId)) {
            mListOfAwsDevices.add(element = deviceId)
            if (mConnected) {
                awsSubscribeForTopic(getMyTopic(deviceId))
                awsSubscribeForTopic(getMyEventTopic(deviceId))
            }
        } else {
            LOG(LOG_TAG,"Already Added to List")
        }
    }

    fun removeDeviceFromAwsList(deviceId: String) {
        // Removing an id while disconnected only drops it from the list, so it is skipped at the
        // next resubscribe.
        if (mListOfAwsDevices.contains(deviceId)) {
            mListOfAwsDevices.remove(element = deviceId)
            if (mConnected) {
                awsUnSubscribeByTopic(getMyTopic(deviceId))
                awsUnSubscribeByTopic(getMyEventTopic(deviceId))
            }
        } else {
            LOG(LOG_TAG,"Device NOT in list")
        }
    }

    // Start aws connection by generating required certificates
    fun establishAwsConnection() {
        // While connected nothing is rebuilt; otherwise a fresh client id, manager and credentials
        // are made each time.
        if (mConnected) {
            return
        }
        cognitoAuthenticate()
        mConnected = false
        // If a certificate had to be created, mClientKeyStore is still null here and awsConnect
        // does nothing; the creation thread calls establishAwsConnection again once the keystore
        // is saved.
        awsConnect()
    }

    /**
     * Each call makes a new client id and a new MQTT manager, so a reconnect does not reuse the
     * previous session; the previous manager is disconnected first.
     */
    private fun cognitoAuthenticate() {
        // Generating Random UUID
        mClientId = UUID.randomUUID().toString()

        //Initialize the CognitoCachingCredentialsProvider
        initAWSCognitoCredentialsProvider()

        // AWS IoT Mqtt manager initialization
        initAWSIotMqttManager()

        //Read the iot certificate and private key from Keystore
        loadCertOrKeyFromKeystoreToFileSystem()

        //If iot certificate and private key is not loaded from Keystore, generate new key and certificate
        if (mClientKeyStore == null) {
            // Runs asynchronously, so this method returns before any certificate exists.
            createNewPrivateKeyAndCertificate()
        }
    }

    //Initialize the CognitoCachingCredentialsProvider
    private fun initAWSCognitoCredentialsProvider() {
        mCredentialsProvider = CognitoCachingCredentialsProvider(
            mContext.applicationContext,                                        //Context
            COGNITO_POOL_ID,                                                    //Identity Pool ID
            MY_REGION                                                           //Region
        )
    }

    private fun initAWSIotMqttManager() {
        mqttManager?.disconnect()
        // The old manager is disconnected first so two managers do not hold connections at once.
        mqttManager = AWSIotMqttManager(mClientId, CUSTOMER_SPECIFIC_ENDPOINT)
        // Keep-alive and stability time are given in seconds to the SDK.
        mqttManager?.keepAlive = 300
        mqttManager?.connectionStabilityTime = 10

        val awsIotMqttLastWillAndTestament = AWSIotMqttLastWillAndTestament(
            "my/lwt/topic",
            "Android client lost connection",
            AWSIotMqttQos.QOS0
        )

        // This client signs control-plane calls with the Cognito credentials; it is used only for
        // certificate creation and policy attachment.
        mIotAndroidClient = AWSIotClient(mCredentialsProvider)
        mIotAndroidClient?.setRegion(Region.getRegion(MY_REGION))
    }

    private fun loadCertOrKeyFromKeystoreToFileSystem() {
        //Getting default file storage path
        val dir = mContext.filesDir
        val clientKeyStorePath = dir?.path
        try {
            // The path is filesDir, the same place writeKeyStoreToAPKFilePath copied the asset to.
            val isKeystorePresent = AWSIotKeystoreHelper.isKeystorePresent(
                clientKeyStorePath, KEYSTORE_NAME
            )
            if (isKeystorePresent) {
                //If keystore is already present with certificate and private key, use that to establish the mqtt connection
                if (AWSIotKeystoreHelper.keystoreContainsAlias(
                        CERTIFICATE_ID, clientKeyStorePath, KEYSTORE_NAME, KEYSTORE_PASSWORD
                    )
                ) {
                    LOG(
                        LOG_TAG, "Certificate $CERTIFICATE_ID found in keystore - using for MQTT."
                    )
                    // Any exception here leaves mClientKeyStore unchanged, so a null value sends
                    // cognitoAuthenticate to certificate creation.
                    mClientKeyStore = AWSIotKeystoreHelper.getIotKeystore(
                        CERTIFICATE_ID, clientKeyStorePath, KEYSTORE_NAME, KEYSTORE_PASSWORD
                    )
                    LOG(LOG_TAG, "Ready to Connect with  $mClientKeyStore Connection Success")
                } else {
                    LOG(LOG_TAG, "Key/cert $CERTIFICATE_ID not found in keystore.")
                }
            } else {
                LOG(LOG_TAG, "Keystore : $clientKeyStorePath/$KEYSTORE_NAME not found.")
            }
        } catch (e: Exception) {
            LOGE(LOG_TAG, "An error occurred retrieving cert/key from keystore.$e")
        }
    }

    private fun createNewPrivateKeyAndCertificate() {
        //Getting default file storage path
        val dir = mContext.filesDir
        val clientKeyStorePath = dir?.path

        //Create a new private key and certificate. This call create new IoT certificate
        if (mClientKeyStore == null) {
            LOG(LOG_TAG, "Cert/key was not found in keystore - creating new key and certificate.")

            // A separate thread is needed because Android forbids network calls on the main
            // thread.
            Thread {
                try {
                    // Create a new private key and certificate. This call
                    // creates both on the server and returns them to the
                    // device.
                    val createKeysAndCertificateRequest = CreateKeysAndCertificateRequest()
                    // Marks the certificate active at creation so it can authenticate immediately.
                    createKeysAndCertificateRequest.setSetAsActive(true)
                    val createKeysAndCertificateResult =
                        mIotAndroidClient!!.createKeysAndCertificate(createKeysAndCertificateRequest)
                    LOG(
                        LOG_TAG,
                        "Cert ID: " + createKeysAndCertificateResult.certificateId + " created."
                    )

                    // store in Keystore for use in MQTT client
                    // saved as alias CERTIFICATE_ID so a new certificate isn't
                    // generated each run of the application
                    AWSIotKeystoreHelper.saveCertificateAndPrivateKey(
                        CERTIFICATE_ID,
                        createKeysAndCertificateResult.certificatePem,
                        createKeysAndCertificateResult.keyPair.privateKey,
                        clientKeyStorePath,
                        KEYSTORE_NAME, KEYSTORE_PASSWORD
                    )

                    // load keystore from file into memory to pass on
                    // connection
                    mClientKeyStore = AWSIotKeystoreHelper.getIotKeystore(
                        CERTIFICATE_ID, clientKeyStorePath, KEYSTORE_NAME, KEYSTORE_PASSWORD
                    )
                    // Attach a policy to the newly created certificate.
                    val policyAttachRequest = AttachPrincipalPolicyRequest()
                    policyAttachRequest.setPolicyName(AWS_IOT_POLICY_NAME)
                    // The policy is attached to the certificate ARN, which grants the MQTT
                    // permissions the connection needs.
                    policyAttachRequest.setPrincipal(createKeysAndCertificateResult.getCertificateArn())
                    mIotAndroidClient?.attachPrincipalPolicy(policyAttachRequest)

                    // connect to AWS IoT with certificate
                    establishAwsConnection()
                    LOG(LOG_TAG, "New Certificates are created successfully !!!")
                } catch (e: Exception) {
                    LOGE(
                        LOG_TAG, "Exception occurred when generating new private key and certificate." + "$e"
                    )
                }
            }.start()
        }
    }

    private fun awsUnSubscribeByTopic(topic: String) {
        if (mConnected) {
            // Unsubscribing is skipped while disconnected, since the next connect resubscribes
            // only listed ids.
            mqttManager?.unsubscribeTopic(topic)
        }
    }

    private fun awsSubscribeForTopic(topic: String) {
        LOG(LOG_TAG, "Subscribe Topic = $topic")
        // Subscribing runs on its own thread; the message lambda is invoked later by the MQTT
        // client for each arrival.
        Thread {
            try {
                mqttManager?.subscribeToTopic(
                    topic, AWSIotMqttQos.QOS0
                ) { topic_, data ->
                    try {
                        // The payload bytes are decoded as UTF-8 text before parsing.
                        val message = data!!.toString(Charsets.UTF_8)
                        LOG(LOG_TAG, "Topic =" + topic_ + " : Msg = " + message)
                        parseAndSendLiveDataNotification(topic_!!, message)
                    } catch (e: Exception) {
                        LOGE(LOG_TAG, "Error: AWS onDataArrival." + e)
                    }
                }
            } catch (e: Exception) {
                LOGE(LOG_TAG, "AWS Subscription error." + e)
            }
        }.start()

    }

    private fun parseAndSendLiveDataNotification(topic: String, liveData: String) {
        var deviceId = ""
        var category = ""
        when {
            // Both prefixes are the same, so only the postfix tells the topic kind; "/data" is
            // tested first, and if neither matches the id and category stay empty but the message
            // is still delivered.
            topic.contains(topicPostfix) -> {
                deviceId = getDeviceIdFromTopic(topic)
                category = LIVE_DATA
            }
            topic.contains(topicEventConnectionPostfix) -> {
                deviceId = getDeviceIdFromEventTopic(topic)
                category = EVENT_CONNECTION
            }
        }
        mCallbackListener?.onLiveMessageArrival(
            deviceId = deviceId,
            awsLiveData = liveData,
            category = category
        )
    }

    private fun getDeviceIdFromTopic(topic: String) : String {
        // "forus/airpurifier/things/abc/data" becomes "abc/data" after the prefix, then "abc"
        // before the postfix.
        return topic.substringAfter(topicPrefix). substringBefore(topicPostfix)
    }

    private fun getDeviceIdFromEventTopic(topic: String) : String {
        return topic.substringAfter(topicEventConnectionPrefix). substringBefore(topicEventConnectionPostfix)
    }

    private fun awsSubscribeForAllTopic() {
        for (s in mListOfAwsDevices) {
            // Rechecked per id so the loop stops subscribing if the connection drops part way
            // through.
            if (mConnected) {
                awsSubscribeForTopic(getMyTopic(s))
                awsSubscribeForTopic(getMyEventTopic(s))
            }
        }
    }

    private fun awsPublishMsgOnTopic(topic: String, msg: String) {
        if (mListOfAwsDevices.contains(topic)) {
            try {
                mqttManager?.publishString(msg, topic, AWSIotMqttQos.QOS0)
            } catch (e: Exception) {
                LOGE(LOG_TAG, "Publish error." + e)
            }
        } else {
            LOGE(LOG_TAG, "Topic {$topic} is NOT list") }
    }

    private fun awsConnect() {
        LOG(LOG_TAG, "clientId = $mClientId")
        try {
            // Both must exist; otherwise the call returns without connecting, as while a
            // certificate is still being created.
            if (mClientKeyStore != null && mqttManager != null) {
                mqttManager?.connect(mClientKeyStore, AWSIotMqttClientStatusCallback { status, throwable ->
                    LOG(LOG_TAG, "AWS Connect Status = $status")
                    // Any other status clears mConnected, and the next Connected resubscribes
                    // every listed id on the current manager.
                    if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected) {
                        mConnected = true
                        // AWS subscription by device IDs
                        awsSubscribeForAllTopic()
                    } else
                        mConnected = false
                })
            }
        } catch (e: Exception) {
            LOGE(LOG_TAG, "ConnectionError." + e)
        }
    }

    fun disconnectAWS() {
        try {
            mqttManager?.disconnect()
            // Clearing the singleton lets onInternetConnectionChange create a fresh instance when
            // internet returns.
            mAwsInstance = null
        } catch (e: Exception) {
            LOGE(LOG_TAG, "Disconnect error." + e)
        }
    }

    fun requestUpdate(topic: String, msg: String) {
        awsPublishMsgOnTopic(topic, msg)
    }

    fun isConnected() : Boolean {
        // Reflects the last status the MQTT callback reported.
        return mConnected
    }

    fun onInternetConnectionChange() {
        // Delegates to the top-level handler in AwsGenerics with this instance's context.
        onInternetConnectionChange(mContext)
    }
}
