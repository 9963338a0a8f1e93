package com.landarex.airpurifier.e2e

import com.landarex.airpurifier.udp.constant.UdpConstant
import org.junit.After
import org.robolectric.annotation.GraphicsMode
import standin.StandInPurifier

/**
 * The start (README: `mvn -B test -Dtest=StartApp`): the stand-ins (cloud and broker through [AppRun],
 * the purifier here), then [LaunchTest]'s launches with each screen drawn to target/screens/<name>.png.
 * Its name keeps it out of the normal run: its drawing needs another Robolectric sandbox, which would
 * start the stand-ins a second time in that JVM.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : LaunchTest() {
    private val purifier = StandInPurifier(UdpConstant.UDP_PORT).start()

    @After fun stopPurifier() = purifier.close()
}
