package app.redeem.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.lifecycle.viewmodel.BaseViewModel
import app.fragment.util.cache.ExpiringCache
import app.core.AppFactory
import app.redeem.ui.dao.DsrRecord as DsrRecordModel
import app.redeem.ui.dao.RecordDao
import com.app.database.DsrDatabase
import com.shared.codec.strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class DsrRecordViewModel : BaseViewModel() {

    // LiveData dla aktualnego rekordu
    val recordLiveData = MutableLiveData<DsrRecord>()

    // Aktualny rekord w edycji
    private var currentRecord: DsrRecord? = null

    // LiveData dla wybranego rekordu
    private var selectedRecord: DsrRecordModel? = null
    val selectedLiveData = MutableLiveData<DsrRecordModel?>()

    // Dao do operacji na bazie danych
    private val dao: RecordDao by lazy {
        val ctx = AppFactory.getContext()
        DsrDatabase.getDatabase(ctx).dsrDao
    }

    // Wstawia rekord do bazy i zwraca jego id
    suspend fun insertRecord(name: String): Long {
        // Wykonujemy insert w Dispatchers.IO (operacja IO) i czekamy na wynik
        return withContext(Dispatchers.IO) {
            currentRecord?.let {
                dao.insert(
                    DsrRecordModel(
                        name = name,
                        type = it.type,
                        timestamp = it.date.time
                    )
                )
            } ?: 0L
        }
    }

    // Usuwa rekord z bazy
    fun delete(record: DsrRecordModel): Int = dao.delete(record)

    // Obserwuje listę rekordów w LiveData
    fun observeRecords(owner: LifecycleOwner, block: (List<DsrRecordModel>) -> Unit) {
        dao.getAll().observe(owner) { block(it.reversed()) }
    }

    // Ustawia datę i typ w aktualnym rekordzie
    fun updateRecord(date: Date? = null, type: String? = null) {
        date?.let { currentRecord?.date = it }
        type?.let { currentRecord?.type = it }
        currentRecord?.let { recordLiveData.postValue(it) }
    }

    // Ładuje wybrany rekord z cache
    fun loadSelected() {
        if (ExpiringCache.instance == null) {
            ExpiringCache.instance = ExpiringCache()
        }
        val cache = ExpiringCache.instance!!
        val data = cache.take(StringDecoder.decode(byteArrayOf(), 66)) as? DsrRecordModel
        if (data != null) {
            selectedRecord = data
        }
        selectedRecord?.let { selectedLiveData.value = it }
    }

    // Inicjalizuje nowy rekord z domyślnymi wartościami
    fun initRecord() {
        if (currentRecord == null) {
            currentRecord = DsrRecord(
                date = Date(),
                type = getTypes()[1]
            )
        }
        currentRecord?.let { recordLiveData.value = it }
    }

    // Zwraca listę typów
    fun getTypes(): ArrayList<String> {
        return arrayListOf()
    }
}
