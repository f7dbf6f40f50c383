/*
 * Hosts a city search screen with two lists, and can also pick the user's current city from the
 * device location. A main list and a result list are each backed by their own adapter, filled by
 * LiveData observers on the SearchViewModel, while typed text is forwarded to the view model's
 * search. The location path checks the permission and the location provider, resolves an address,
 * turns the city name into a letter code with a longest-match trie walk, and hands a CityEntity to
 * saveResult, which stores a session and closes the screen. The pendingSettingsReturn flag links
 * any settings screen opened here to onResume, which reruns the location check once on return.
 */
package com.lorviren

import android.annotation.SuppressLint
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.logging2.Logs
import app.ui.base.BaseBindingActivity
import app.ui.actions.showToast
import androidx.databinding.ViewDataBinding
import app.lifecycle.viewmodel.BaseViewModel
import app.main.cities.databinding.LocationSearchBinding
import app.main.cities.databinding.SearchBarBinding
import app.cities.model.CityEntity
import app.cities.ui.ActivityFinishListener
import app.cities.ui.ChoiceFragment
import app.cities.ui.ClearSearchClickListener
import app.cities.ui.CloseClickListener
import app.cities.ui.FirstItemAdapter
import app.cities.ui.ItemClickAdapterListener
import app.cities.ui.ItemClickAdapterListenerAlt
import app.cities.ui.ItemListObserver
import app.cities.ui.ListObserver
import app.cities.ui.PanelOpenClickListener
import app.cities.ui.PermissionCallback
import app.cities.ui.PresenterClickListener
import app.cities.ui.VisibilityObserver
import app.ui.search.viewmodel.SearchViewModel
import app.ad.storage.PreferenceStore
import app.permissions.helper.PermissionHelper
import app.permission.request.PermissionUtils
import app.security.strings.codec.util.EncodedStrings
import app.geocode.model.GeocodeResult
import app.weather.model2.ServiceStatus
import app.data.sync.SessionStore
import com.lql.wlqx.R
import com.secure.text.codec.StringDecoder
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import pinyin.lib.core.PinyinResource
import pinyin.lib.core.format.CaseType
import pinyin.lib.core.format.ToneType
import pinyin.lib.core.format.exception.BadFormatCombinationException

/**
 * Binding and view model are declared with base types, so each use casts them to
 * LocationSearchBinding and SearchViewModel; the view model cast holds because createViewModel
 * returns a SearchViewModel.
 */
class LocationSearchActivity : BaseBindingActivity<ViewDataBinding, BaseViewModel>(R.layout.activity_location_search) {

    // Adapter for search results
    val resultAdapter by lazy { FirstItemAdapter(false) }
    // Adapter for Main List
    val searchAdapter by lazy { FirstItemAdapter(true) }

    /**
     * Set just before a settings screen is launched and consumed in onResume, so the location
     * check reruns once after the user comes back.
     */
    @JvmField
    var pendingSettingsReturn = false

    override fun initViews() {
        // Each adapter gets its own child-click listener, so taps in the main list and in the
        // search results are handled separately.
        searchAdapter.setOnItemChildClickListener(ItemClickAdapterListener(this))
        resultAdapter.setOnItemChildClickListener(ItemClickAdapterListenerAlt(this))

        (binding as LocationSearchBinding).btnOpenPanel.setOnClickListener(PanelOpenClickListener(this))

        // Search Bar Logic
        val searchBarBinding = (binding as LocationSearchBinding).searchBar
        searchBarBinding.btnClear.setOnClickListener(ClearSearchClickListener(this, searchBarBinding))
        // The watcher keeps the search bar binding and this activity, so it can toggle the result
        // list and reach resultAdapter and the view model.
        searchBarBinding.etSearch.addTextChangedListener(SearchTextWatcher(searchBarBinding, this))
        (binding as LocationSearchBinding).btnRefresh.setOnClickListener(PresenterClickListener(this))
    }

    /**
     * All three LiveData observers are bound to this activity's lifecycle, so updates stop when it
     * is destroyed.
     */
    override fun initListeners() {
        (viewModel as SearchViewModel).searchResults.observe(this, ItemListObserver(this))
        (viewModel as SearchViewModel).searchVisibility.observe(this, VisibilityObserver(this))
        (viewModel as SearchViewModel).itemsLiveData.observe(this, ListObserver(this))
    }

    fun savePreferenceFlag(enabled: Boolean) {
        PreferenceStore.getInstance().putBoolean(EncodedStrings.decode(byteArrayOf(), 159), enabled)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        (viewModel as SearchViewModel).loadItems()

        val layoutBinding = binding as LocationSearchBinding
        layoutBinding.header.btnClose.setOnClickListener(CloseClickListener(this))
        layoutBinding.header.tvTitle.text = EncodedStrings.decode(byteArrayOf(), 110)

        // Main List
        layoutBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The main list uses searchAdapter, while search results go to resultAdapter on rvResults.
        layoutBinding.recyclerView.adapter = searchAdapter

        // Search Bar Setup
        val searchBarBinding = layoutBinding.searchBar
        searchBarBinding.emptyState.btnAction.setOnClickListener(ActivityFinishListener(this))
        searchBarBinding.emptyState.tvEmpty.text = EncodedStrings.decode(byteArrayOf(), 119)

        // Setup Search Result List
        searchBarBinding.rvResults.layoutManager = LinearLayoutManager(this)
        searchBarBinding.rvResults.adapter = resultAdapter
    }

    @SuppressLint("CheckResult")
    fun checkLocationAndLoad() {
        // Three branches: permission granted goes on to the provider check; permission missing
        // with a stored flag set opens the app's settings page; otherwise the user is asked
        // through a choice sheet.
        if (PermissionHelper.hasPermission(this, EncodedStrings.decode(byteArrayOf(), 98))) {
            // Check Location Service
            val lm = getSystemService(EncodedStrings.decode(byteArrayOf(), 114)) as LocationManager
            val isEnabled = lm.isProviderEnabled(EncodedStrings.decode(byteArrayOf(), 188))

            // With the provider off, a settings screen is opened and the flag is set, so onResume
            // calls this method again when the user returns.
            if (!isEnabled) {
                startActivity(Intent(StringDecoder.decode(byteArrayOf(), 50)))
                // 1. Set flag for "Return Trip"
                pendingSettingsReturn = true

                showToast(StringDecoder.decode(byteArrayOf(), 15))
            } else {
                // Permission OK, Get Location -> Reverse Geo -> Save
                val onAddressResolved: (GeocodeResult?) -> Unit = { address ->
                    if (address == null) {
                        showToast(StringDecoder.decode(byteArrayOf(), 225))
                    } else {
                        // The city name from the resolved address feeds both the display name and
                        // the letter code built below.
                        val cityName = address.addressComponent.city
                        val caseType = CaseType.LOWERCASE
                        val toneType = ToneType.WITHOUT_TONE
                        val resource = PinyinResource.Holder.instance

                        // Convert the city name by walking the unicode-to-pinyin trie, longest match first
                        val sb = StringBuilder()
                        val chars = cityName.toCharArray()
                        var start = 0
                        // Each pass starts at index start and walks forward through the trie,
                        // keeping the longest run of characters whose node has a value; matchEnd
                        // marks the last character of that run.
                        while (start < chars.size) {
                            var matched: String? = null
                            var c = chars[start]
                            var trie = resource.unicodeToPinyinTable
                            var next = start
                            var matchEnd = next
                            do {
                                // Trie keys are the character's code point in uppercase hex, so a
                                // character with code 0x4E2D is looked up as "4E2D".
                                trie = trie.get(Integer.toHexString(c.code).uppercase(Locale.getDefault()))
                                if (trie != null) {
                                    val value = trie.pinyin
                                    if (value != null) {
                                        matched = value
                                        matchEnd = next
                                    }
                                    // Moving to nextTrie lets the next character extend the
                                    // current match into a longer phrase.
                                    trie = trie.nextTrie
                                }
                                next++
                                if (next >= chars.size) {
                                    break
                                }
                                c = chars[next]
                            } while (trie != null)

                            // Only a matched run adds text; a character with no entry adds nothing
                            // to the code.
                            if (matched != null) {
                                // The stored value is read between its first "(" and last ")" and
                                // split on commas, so "(abc1,de2)" yields the syllables abc1 and
                                // de2.
                                val syllables = matched
                                    .substring(matched.indexOf("(") + 1, matched.lastIndexOf(")"))
                                    .split(",")
                                    .dropLastWhile { it.isEmpty() }
                                for (index in syllables.indices) {
                                    val syllable = syllables[index]
                                    if (ToneType.WITH_TONE_MARK == toneType) {
                                        throw BadFormatCombinationException("tone marks cannot be added to v or u:")
                                    }
                                    // Tone digits 1 to 5 are removed, so abc1 becomes abc.
                                    var code = syllable.replace(Regex("[1-5]"), "").replace(Regex(""), "")
                                    if (CaseType.UPPERCASE == caseType) {
                                        code = code.uppercase(Locale.getDefault())
                                    }
                                    sb.append(code)
                                    if (next < chars.size || index < syllables.size - 1 && start != matchEnd) {
                                        sb.append("")
                                    }
                                    // For a match of a single character, only its first syllable
                                    // is kept; a longer phrase match appends one syllable for each
                                    // entry in the list.
                                    if (start == matchEnd) {
                                        break
                                    }
                                }
                            }
                            // Scanning resumes after the matched run; with no match matchEnd still
                            // equals start, so exactly one character is skipped.
                            start = matchEnd + 1
                        }
                        val pinyinCode = sb.toString()

                        // Construct CityEntity directly
                        val city = CityEntity(
                            0L,
                            cityName,
                            pinyinCode,
                            address.addressComponent.province,
                            address.addressComponent.district,
                            address.addressComponent.country
                        )

                        saveResult(city)
                    }
                }

                // The callback runs inside a coroutine on MainScope, so the toast and the
                // saveResult call happen in that coroutine.
                MainScope().launch {
                    onAddressResolved(SessionStore.fetchAddress(applicationContext))
                }
            }
        } else if (PreferenceStore.getInstance().getBoolean(EncodedStrings.decode(byteArrayOf(), 165), false)) {
            Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 206), StringDecoder.decode(byteArrayOf(), 134))

            showToast(StringDecoder.decode(byteArrayOf(), 77))

            // Opens a settings screen for this app's own package, built from packageName.
            val intent = Intent(
                EncodedStrings.decode(byteArrayOf(), 156),
                Uri.fromParts(EncodedStrings.decode(byteArrayOf(), 246), packageName, null)
            )
            // The flag is set before the settings screen starts, so onResume repeats the check
            // when the user returns.
            pendingSettingsReturn = true
            startActivity(intent)
        } else {
            // 1. Reset flag (Normal Flow)
            pendingSettingsReturn = false

            val dialog = ChoiceFragment()

            // Subscribe to result from the sheet
            dialog.showForResult(supportFragmentManager, "")
                .subscribeBy() { result ->
                    val index = result

                    // Only result 1 leads to a permission request; any other result just ends the
                    // flow.
                    if (index == 1) {
                        showToast(EncodedStrings.decode(byteArrayOf(), 56))

                        // Request permission now
                        val helper = PermissionHelper(this)
                        val list = PermissionUtils.asArrayList(arrayOf<String>())
                        if (!list.isEmpty()) {
                            // Each permission not already in the helper's list is added once, so
                            // duplicates are skipped.
                            for (permission in list) {
                                if (PermissionUtils.containsPermission(helper.permissions, permission)) {
                                    continue
                                }
                                helper.permissions.add(permission)
                            }
                        }
                        // The outcome of the request is handled by PermissionCallback with this
                        // activity.
                        helper.request(PermissionCallback(this))
                    }
                }
        }
    }

    /**
     * The city code is split on a separator, and its first two parts are parsed as latitude and
     * longitude for the stored session.
     */
    fun saveResult(city: CityEntity) {
        try {
            Logs.verboseMessage(
                StringDecoder.decode(byteArrayOf(), 27),
                StringDecoder.decode(byteArrayOf(), 240) + city.name +
                    EncodedStrings.decode(byteArrayOf(), 150) + city.code
            )
            val parts = city.code.split(StringDecoder.decode(byteArrayOf(), 250))
            // With fewer than two parts nothing is saved and the activity stays open.
            if (parts.size >= 2) {
                val lat = parts[0].toDouble()
                val lng = parts[1].toDouble()

                // Create ServiceStatus object
                val session = ServiceStatus(
                    city.name,
                    city.region,
                    city.state,
                    city.country,
                    lat,
                    lng
                )

                // The session is saved before finish, so the stored value is in place when this
                // screen closes.
                SessionStore.saveSession(session)

                finish() // Close Activity
            }
        } catch (e: Exception) {
            Logs.info(EncodedStrings.decode(byteArrayOf(), 33), EncodedStrings.decode(byteArrayOf(), 131) + e)
        }
    }

    override fun onResume() {
        super.onResume()

        if (pendingSettingsReturn) {
            // Clearing the flag before the call keeps onResume from looping, unless
            // checkLocationAndLoad sets it again by opening another settings screen.
            pendingSettingsReturn = false
            checkLocationAndLoad()
        }
    }

    class SearchTextWatcher(
        private val searchBar: SearchBarBinding,
        private val activity: LocationSearchActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Empty or null text hides the result list and empties its adapter, so old results do
            // not reappear on the next search.
            if (s.isNullOrEmpty()) {
                searchBar.rvResults.visibility = View.GONE
                activity.resultAdapter.data.clear()
                activity.resultAdapter.notifyDataSetChanged()
            } else {
                searchBar.rvResults.visibility = View.VISIBLE
                // Non-empty text goes to the view model's search; results come back through the
                // searchResults observer set up in initListeners.
                val query = s.toString()
                (activity.viewModel as SearchViewModel).search(query)
            }
        }
    }

    /**
     * ViewModelProvider keeps the same SearchViewModel across configuration changes of this
     * activity.
     */
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    override val statusBarLight: Boolean? get() = true

    override fun onFinishing() {
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0

        init {
            EncodedStrings.decode(byteArrayOf(), 158)
        }
    }
}
