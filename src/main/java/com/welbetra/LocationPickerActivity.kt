/*
 * Shows a main list and a search panel for choosing a city, then saves the chosen city as a
 * session and closes. initViews wires the click listeners and the search watcher, initListeners
 * observes three LiveData streams of the SearchViewModel, and initialize starts loading items and
 * attaches one adapter to each list. The confirm button leads to a runtime permission request;
 * once it is granted, LocationTracker is asked for a fix, with this activity as its listener until
 * the first location arrives or the activity finishes. parseAndSaveLocation reads coordinates from
 * a city's code, stores them through SessionStore and finishes.
 */
package com.welbetra

import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingActivity
import app.ui.actions.showToast
import app.lifecycle.viewmodel.BaseViewModel
import app.core.city.databinding.LocationPickerBinding
import app.core.city.databinding.PanelBinding
import app.cities.model.CityEntity
import app.cities.ui.ActivityCloseListener
import app.cities.ui.ClearSearchClickListener2
import app.cities.ui.FinishActivityClickListener
import app.cities.ui.FirstItemAdapter
import app.cities.ui.ItemClickListener
import app.cities.ui.ItemClickListener2
import app.cities.ui.ItemListObserverAlt
import app.cities.ui.ItemListObserverThird
import app.core.city.ui.LoadingDialog
import app.cities.ui.PanelCloseClickListener
import app.cities.ui.PermissionClickListener
import app.cities.ui.SearchVisibilityObserver
import app.ui.search.viewmodel.SearchViewModel
import app.databinding.state.AppLog2
import app.databinding.state.requireApplication
import app.permission.request.PermissionRequest
import app.permission.request.PermissionResultCallback
import app.permission.request.PermissionUtils
import app.text.codec.impl.base.TextDecoder
import app.location.LocationTracker
import app.weather.model2.ServiceStatus
import app.data.sync.SessionStore
import com.codec.strings.util.StringDecoder
import com.lql.wlqx.R

class LocationPickerActivity : BaseBindingActivity<LocationPickerBinding, BaseViewModel>(R.layout.io3), LocationTracker.Listener {

    /**
     * Nothing in this class assigns the dialog, so the permission callbacks dismiss it with safe
     * calls, and a null dialog just skips the dismissal.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Two separate adapter instances: adapter feeds the main recyclerView and searchAdapter feeds
     * the panel's searchList, each with its own click listener from initViews.
     */
    val adapter: FirstItemAdapter by lazy { FirstItemAdapter(true) }
    val searchAdapter: FirstItemAdapter by lazy { FirstItemAdapter() }
    /**
     * Built lazily, so the tracker is created on first use in initViews, where this activity
     * becomes its listener.
     */
    val helper: LocationTracker by lazy {

        LocationTracker(this)
    }

    /**
     * The instance is a SearchViewModel returned as BaseViewModel, so every later use casts
     * viewModel back to SearchViewModel; those casts depend on this return type.
     */
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    override fun initViews() {
        adapter.setOnItemClickListener(ItemClickListener(this)::onItemChildClick)
        searchAdapter.setOnItemClickListener(ItemClickListener2(this)::onItemChildClick)

        binding.closeButton.setOnClickListener(PanelCloseClickListener(this))

        binding.panel.apply {
            clearButton.setOnClickListener(ClearSearchClickListener2(this@LocationPickerActivity, this))
            searchInput.addTextChangedListener(SearchTextWatcher(this, this@LocationPickerActivity))
        }
        binding.confirmButton.setOnClickListener(PermissionClickListener(this))

        // onProviderEnabled reads helper.listener back, so location updates are requested there
        // only while this assignment holds.
        helper.listener = this
    }

    override fun initListeners() {
        (viewModel as SearchViewModel).apply {
            searchResults.observe(this@LocationPickerActivity, ItemListObserverThird(this@LocationPickerActivity))
            searchVisibility.observe(this@LocationPickerActivity, SearchVisibilityObserver(this@LocationPickerActivity))
            itemsLiveData.observe(this@LocationPickerActivity, ItemListObserverAlt(this@LocationPickerActivity))
        }
    }

    /**
     * Each call builds a new request; the decoded permission name is added only when
     * containsPermission reports it missing, so the list holds it once.
     */
    fun requestLocationPermission() {
        val request = PermissionRequest(this)
        val permission = TextDecoder.decode(byteArrayOf(), 255)
        if (!PermissionUtils.containsPermission(request.permissions, permission)) {
            request.permissions.add(permission)
        }
        request.request(object : PermissionResultCallback {

            // On a partial grant this shows a toast, dismisses the dialog and returns early. On a
            // full grant it dismisses the dialog, asks the tracker for a location, then checks a
            // provider through the system LocationManager to pick which toast to show.
            override fun onResult(permission: MutableList<String>, allGranted: Boolean) {
                if (!allGranted) { //用户拒绝了权限
                    showToast(TextDecoder.decode(byteArrayOf(), 9))
                    loadingDialog?.dismissAllowingStateLoss() // 关闭加载对话框

                    return
                }

                loadingDialog?.dismissAllowingStateLoss()

                helper.requestLocation(this@LocationPickerActivity)
                AppLog2.d(TextDecoder.decode(byteArrayOf(), 16))
                val locationManager =
                    requireApplication().getSystemService(StringDecoder.decode(byteArrayOf(), 229)) as LocationManager

                // Only when the provider is enabled is a second location request made and the
                // short confirmation toast shown; otherwise only a different message appears.
                if (locationManager.isProviderEnabled(StringDecoder.decode(byteArrayOf(), 120))) {
                    helper.requestLocation(this@LocationPickerActivity)
                    val toast = Toast.makeText(this@LocationPickerActivity, TextDecoder.decode(byteArrayOf(), 243), Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    showToast(TextDecoder.decode(byteArrayOf(), 121))
                }
            }

            // The dialog is closed before any message, and oneDenied decides which of the two
            // toasts is shown.
            override fun onDenied(permission: MutableList<String>, oneDenied: Boolean) {
                loadingDialog?.dismissAllowingStateLoss() // 关闭加载对话框
                if (oneDenied) {
                    showToast(StringDecoder.decode(byteArrayOf(), 64))
                } else {
                    showToast(TextDecoder.decode(byteArrayOf(), 203))
                }
            }
        })
    }

    override fun initialize(savedInstanceState: Bundle?) {
        (viewModel as SearchViewModel).loadItems()
        binding.apply {
            toolbar.apply {
                backButton.setOnClickListener(FinishActivityClickListener(this@LocationPickerActivity))
                titleText.text = TextDecoder.decode(byteArrayOf(), 0)
            }
            recyclerView.apply {
                // Each RecyclerView gets its own LinearLayoutManager, because a layout manager
                // cannot be attached to two RecyclerViews at once.
                layoutManager = LinearLayoutManager(this@LocationPickerActivity)
                // The qualifier is needed because inside recyclerView.apply a bare adapter would
                // mean the RecyclerView's own property.
                adapter = this@LocationPickerActivity.adapter
            }
            panel.apply {
                header.backButton.setOnClickListener(ActivityCloseListener(this@LocationPickerActivity))
                header.titleText.text = TextDecoder.decode(byteArrayOf(), 2)
                searchList.apply {
                    layoutManager = LinearLayoutManager(this@LocationPickerActivity)
                    adapter = searchAdapter
                }
            }
        }
    }

    /**
     * The city's code must split into at least two parts. The first is read as latitude and the
     * second as longitude, so parts 31.2 and 121.4 give lat 31.2 and lng 121.4. With fewer parts
     * nothing is saved and the screen stays open. A non-numeric part throws, which the catch only
     * logs, so finish is skipped.
     */
    fun parseAndSaveLocation(city: CityEntity) {
        try {
            AppLog2.d(StringDecoder.decode(byteArrayOf(), 29) + city.name + TextDecoder.decode(byteArrayOf(), 80) + city.code)
            // 解析经纬度
            val latLngParts = city.code.split(*emptyArray<String>())
            if (latLngParts.size >= 2) {
                val lat = latLngParts[0].toDouble()
                val lng = latLngParts[1].toDouble()

                val data = ServiceStatus(
                    city.name,
                    city.region,
                    city.state,
                    city.country,
                    lat, lng               // 经纬度
                )
                // The session is stored before finish, so it is already saved when the activity
                // closes.
                SessionStore.saveSession(data)
                finish()
            }
        } catch (e: Exception) {
            AppLog2.e(TextDecoder.decode(byteArrayOf(), 140) + e)
        }
    }

    override val statusBarLight: Boolean? get() = true

    /**
     * The listener is removed after the first fix, so each registration delivers one location.
     */
    override fun onLocationChanged(location: Location) {
        AppLog2.d(TextDecoder.decode(byteArrayOf(), 223) + location)
        helper.removeListener(this)
    }
    override fun onProviderDisabled(provider: String) {
    }

    /**
     * Asks for updates with zero minimum time and distance, so every update reaches the current
     * listener. If no listener is set, nothing is requested. Any exception, such as a
     * SecurityException when permission is missing, is logged instead of crashing.
     */
    override fun onProviderEnabled(provider: String) {
        AppLog2.d(StringDecoder.decode(byteArrayOf(), 85) + provider)
        try {
            helper.listener?.let {
                helper.locationManager.requestLocationUpdates(
                    TextDecoder.decode(byteArrayOf(), 68),
                    0L,
                    0f,
                    it
                )
            }
        } catch (e: Exception) {
            AppLog2.e(e.toString())
        }
    }

    override fun onFinishing() {
        // Unregistering here stops the tracker from calling back into an activity that is
        // finishing.
        helper.removeListener(this)
    }

    /**
     * Only afterTextChanged acts. Each edit either resets the search list or issues a new search,
     * whose results arrive through the searchResults observer.
     */
    class SearchTextWatcher(private val  panel: PanelBinding, private  val activity: LocationPickerActivity) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (s == null || s.isEmpty()) {
                // 文本为空时，隐藏搜索结果并清空适配器
                panel.searchList.visibility = View.GONE
                activity.searchAdapter.data.clear()
                activity.searchAdapter.notifyDataSetChanged()
            } else {
                // The list is shown before the search runs, so earlier results stay visible until
                // new ones replace them.
                panel.searchList.visibility = View.VISIBLE
                val query = s.toString()
                (activity.viewModel as SearchViewModel).search(query)


            }
        }
    }
}
