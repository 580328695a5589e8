/*
 * With StandIn's licence API refusing every device, ActivationActivity finishes and starts
 * SettingsActivity; by then Prefs holds a device MAC with the fixed 00:1A:79 prefix.
 */
package top.dalneren.tvboster

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivationActivityTest {

    @Test
    fun refusedLicenceOpensSettingsAndFinishes() = StandIn().use {
        val activity = Robolectric.setupActivity(ActivationActivity::class.java)
        waitUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
        assertTrue(Prefs.getOrCreateDeviceMac(activity).startsWith("00:1A:79:"))
    }
}
