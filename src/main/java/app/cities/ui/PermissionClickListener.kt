/*
 * On click, checks a permission with PermissionUtils. If it is granted, the listener calls the
 * host's requestLocationPermission; otherwise it opens a ChoiceFragment sheet and routes the
 * sheet's integer results to DialogShowLambda.
 */
package app.cities.ui

import android.view.View
import app.cities.databinding.ChoiceFragmentBinding
import app.ui.base.BaseSheetFragment
import app.permission.request.PermissionUtils
import com.welbetra.LocationPickerActivity
import com.util.text.codec.StringDecoder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * 点击监听器 - 处理权限请求
 */
class PermissionClickListener(
    private val host: LocationPickerActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The permission name is produced by StringDecoder.
        if (PermissionUtils.isGranted(
                host,
                StringDecoder.decode(byteArrayOf(), 100)
            )
        ) {
            host.requestLocationPermission()
        } else {
            val dialog: BaseSheetFragment<ChoiceFragmentBinding> = ChoiceFragment()
            // showForResult may return null, in which case nothing subscribes and the choice is
            // dropped.
            val observable: Observable<Int>? = dialog.showForResult(host.supportFragmentManager, "")
            observable?.subscribeBy(onNext = DialogShowLambda(host))
        }
    }
}
