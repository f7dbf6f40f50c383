package app.consent

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.ad.callback.ResultCallback
import app.analytics.event.PermissionConfig
import app.api.model.DataRepository
import app.cache.request.AdEventType
import app.cache.request.FetchRequest
import app.data.model.ApiResponse
import app.overlay.control.TypedValue2
import app.prefs.store.PrefsStore
import app.report.AdManager
import app.ui.agreement.ConsentDialogFragment
import app.ui.agreement.UserAgreementDialogFragment
import com.app.ContentActivity
import com.lql.wlqx.R
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConsentFlowTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val answers = mutableListOf<Boolean>()

    @Before
    fun permissionConfigArrived() {
        // what the ad layer's start (SdkBootstrap.onApplicationCreate) hands AppSdk first; the app's start doesn't run it yet
        AdManager.getManager().applicationOnCreate(RuntimeEnvironment.getApplication())
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // the remote permission config (its state keys are hidden: "" under the stand-ins, as the defaults)
        DataRepository.SessionHolder.instance.detailLive.value = ApiResponse(data = PermissionConfig())
    }

    @After
    fun forgetIt() {
        DataRepository.SessionHolder.instance.detailLive.value = null
        RxAndroidPlugins.reset()
    }

    private fun shown(): DialogFragment = activity.supportFragmentManager.fragments.last() as DialogFragment

    // The main looper is not run: the first layout of a dialog draws the title's link span, whose colour
    // is hidden ("" under the stand-ins) and fails in Color.parseColor. Transactions and answers run at once.
    private fun settle() {
        activity.supportFragmentManager.executePendingTransactions()
    }

    private fun click(id: Int) {
        shown().requireDialog().findViewById<View>(id).performClick()
        settle()
    }

    private fun tickAgreeBox() {
        shown().requireDialog().findViewById<CheckBox>(R.id.launch_agree).isChecked = true
    }

    private fun start() {
        PermissionHelper.checkAndRequest(activity) { answers.add(it) }
        settle()
    }

    @Test
    fun consentGoesOnOnlyWithTheAgreeBoxTickedAndIsStored() {
        val before = System.currentTimeMillis()
        start()
        assertTrue(shown() is ConsentDialogFragment)
        click(R.id.launch_positive)
        assertEquals(activity.getString(R.string.z5q), ShadowToast.getTextOfLatestToast())
        assertTrue(shown() is ConsentDialogFragment)
        assertEquals(emptyList<Boolean>(), answers)

        tickAgreeBox()
        click(R.id.launch_positive)
        assertTrue(shown() is UserAgreementDialogFragment)
        click(R.id.launch_positive)
        assertTrue(shown() is UserAgreementDialogFragment)
        tickAgreeBox()
        click(R.id.launch_positive)

        assertEquals(listOf(true), answers)
        assertTrue(PrefsStore.instance.readLongThird() >= before)
    }

    @Test
    fun declineEndsTheFlowWithoutConsent() {
        start()
        click(R.id.launch_negative)
        assertEquals(listOf(false), answers)
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun theGrantAdAnswersWhenWatchedAndClosedAtTheFirstTry() {
        val granted = mutableListOf<Boolean>()
        val ended = mutableListOf<Boolean>()
        PermissionGrantLambda(activity, 0L, { granted.add(it) }, { ended.add(it) }).invoke()
        // the ad page answers through the callback that it holds under the ad's key ("" under the stand-ins)
        @Suppress("UNCHECKED_CAST")
        val pending = ContentActivity::class.java.getDeclaredField("pendingCallbacks")
            .apply { isAccessible = true }.get(null) as HashMap<String, ResultCallback<TypedValue2<FetchRequest>>?>
        val page = pending.remove("")!!
        page.accept(TypedValue2(FetchRequest(""), AdEventType.COMPLETED, null))
        page.accept(TypedValue2(FetchRequest(""), AdEventType.CLOSED, null))
        assertEquals(listOf(true), granted)
        assertEquals(listOf(true), ended)
    }
}
