/*
 * Opens the subscription sheet the way a free user does, by asking for a signature on the final
 * screen, and checks it through a shadow that records analytics events. Each pager page is brought
 * up without animation and looked up by ViewPager2's "f" plus position tag. It must show only its
 * own dot and the price stored under "Price". The second test taps Continue and Restore and checks
 * that the user stays free while the sheet stays up. It then checks that Terms opens a view
 * intent.
 */
package com.evdarex.camscanner.ui

import android.content.Intent
import android.view.View
import com.evdarex.camscanner.AppTest
import com.evdarex.camscanner.R
import com.evdarex.camscanner.ShadowFirebaseAnalytics
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.ui.bottomsheet.SubBS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 14: the subscription sheet, its five pages, and Continue with no store. */
@Config(instrumentedPackages = ["com.google.firebase.analytics"], shadows = [ShadowFirebaseAnalytics::class])
class SubscriptionTest : AppTest() {

    /**
     * Dot ids in page order: page n must show dots[n] and hide the other four.
     */
    private val dots = listOf(R.id.imgSubDotDark7, R.id.imgSubDotDark6, R.id.imgSubDotDark1, R.id.imgSubDotDark3,
        R.id.imgSubDotDark5)

    @Before
    fun clearEvents() = ShadowFirebaseAnalytics.events.clear()

    /** A free user asks for a signature, which opens the sheet; its page [number] is shown. */
    private fun page(sheet: SubBS, number: Int): View {
        // Jumping without smooth scroll and then idling lets the page's fragment be created and
        // attached before it is looked up.
        sheet.binding.viewPager.setCurrentItem(number, false)
        idle()
        return sheet.childFragmentManager.findFragmentByTag("f$number")!!.requireView()
    }

    private fun sheet(): SubBS {
        val main = finalScreen()
        tap(main, R.id.txtAdd)
        tap(main, R.id.txtSignature)
        // No pro flag is saved in these tests, so the signature tap adds the sheet under tag
        // "TAG1".
        return main.supportFragmentManager.findFragmentByTag("TAG1") as SubBS
    }

    @Test
    fun eachPageLightsItsOwnDotAndShowsTheStoredPrice() {
        SharedPref.save("Price", "$2.99")
        val sheet = sheet()
        assertTrue(ShadowFirebaseAnalytics.events.any { it.first == Constant.VIEW_SUBSCRIBE_AD })
        for (number in dots.indices) {
            val page = page(sheet, number)
            assertEquals(listOf(dots[number]), dots.filter { page.findViewById<View>(it).visibility == View.VISIBLE })
            // Every page builds its price line from the stored price followed by a slash, so
            // "$2.99" gives "$2.99/...".
            assertTrue(page.findViewById<android.widget.TextView>(R.id.txtSubPrice).text.startsWith("$2.99/"))
        }
    }

    @Test
    fun continueWithNoStoreLeavesTheUserUnpaid() {
        val sheet = sheet()
        val pro = page(sheet, 0)
        pro.findViewById<View>(R.id.txtSubContinue).performClick()
        pro.findViewById<View>(R.id.txtSubRestore).performClick()
        idle()
        assertTrue(ShadowFirebaseAnalytics.events.any { it.first == Constant.BUY_SUBSCRIPTION_STARTED })
        // A missing flag reads as false, so this checks that nothing saved pro.
        assertFalse(SharedPref.get(Constant.PRODUCT_ID, false))
        assertTrue(sheet.isVisible)
        pro.findViewById<View>(R.id.txtSubTerms).performClick()
        val terms = shadowOf(sheet.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals(Constant.ABOUT_US, terms.dataString)
    }
}
