/*
 * Drives ParentalControl's PIN dialog in a bare AppCompatActivity and records each
 * PermissionResult it reports. Wrong PINs are counted, and the correct PIN grants and resets the
 * count. A fifth wrong PIN in a row denies and stores a lock time in shared preferences about two
 * minutes ahead. While that lock holds, a request answers DENIED without opening any dialog.
 */
package app.catalog

import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cydetec.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ParentalControlTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Results are kept in the order the callback gave them. A wrong PIN that leaves the dialog
     * open adds nothing, as the first assertion shows with its single GRANTED.
     */
    private val results = ArrayList<PermissionResult>()

    /** Opens the PIN dialog and types each entry in turn; null when no dialog opened. */
    private fun askPin(vararg entries: String): AlertDialog? {
        // The previous latest dialog is kept so that a dialog left over from an earlier call is
        // not taken for a new one. When locked, no dialog opens and askPin returns null.
        val before = ShadowDialog.getLatestDialog()
        ParentalControl.requestParentalPin(activity) { results.add(it) }
        val dialog = ShadowDialog.getLatestDialog().takeIf { it !== before } as AlertDialog? ?: return null
        for (entry in entries) {
            dialog.findViewById<EditText>(R.id.etPinDialogInput)!!.setText(entry)
            dialog.findViewById<Button>(R.id.btnPinDialogOk)!!.performClick()
        }
        return dialog
    }

    @Test
    fun fiveWrongPinsLockTheEntryForTwoMinutesAndTheRightOneResetsTheCount() {
        // Four wrong tries, then the default PIN: granted, and the count starts again.
        assertFalse(askPin("0000", "1111", "2222", "3333", "9999")!!.isShowing)
        assertEquals(listOf(PermissionResult.GRANTED), results)
        // The count restarted after the grant, so four more wrong tries keep the dialog open and
        // only a fifth locks.
        val dialog = askPin("0000", "1111", "2222", "3333")!!
        assertTrue(dialog.isShowing)
        assertEquals("PIN incorreto.", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.etPinDialogInput)!!.setText("4444")
        dialog.findViewById<Button>(R.id.btnPinDialogOk)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(PermissionResult.DENIED, results.last())
        assertEquals("Bloqueado por muitas tentativas.", ShadowToast.getTextOfLatestToast())
        // Locked for two minutes: even the right PIN can't be typed, the answer is DENIED at once.
        val lockedFor = activity.getSharedPreferences("parental_pin_prefs", 0).getLong("parental_pin_lock_until", 0) - System.currentTimeMillis()
        assertTrue(lockedFor in 115_000..120_000)
        assertEquals(null, askPin("9999"))
        assertEquals(listOf(PermissionResult.GRANTED, PermissionResult.DENIED, PermissionResult.DENIED), results)
        // The toast shows whole seconds left, so both 119 and 120 are accepted.
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("Tente novamente em 1(19|20)s.")))
    }
}
