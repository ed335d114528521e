// Out of the build (build/excluded.txt): members of androidx.activity.q_2 (q_2.kt) that need a library's private or
// Kotlin-internal members, or types that stand nowhere in the tree or in a served library. Nothing in the app or the SDK
// calls them by these names. Their lines are kept here unchanged, in the order they stood in q_2.kt, each group under
// the reason it stays out.

// imports of types that stand nowhere or are library internals:
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.d_2
import androidx.lifecycle.e0_2
import androidx.paging.LoadType
import binder.BinderHolder
import codec.Codec
import com.airbnb.lottie.parser.moshi.JsonReader
import database.NoBackupDirectory
import database.WorkDatabaseFiles
import items.ItemSet
import kotlinx.coroutines.internal.Symbol
import media.ConnectionCallback
import media.EmptySource
import media.RegistrationManager
import media.Source
import paging.PagingState
import parser.ValueParser
import parser.ValueParsers
import pool.ObjectPool
import progress.TaskInfo
import progress.TaskProgress
import progress.TaskProgressListener
import provider.ErrorCodeProvider
import tasks.ErrorInfo
import tasks.StatusListener
import util.LogUtil
import work.Logger

// the class header: StatusListener, ConnectionCallback, TaskProgressListener and ErrorCodeProvider stand nowhere (their origin is unknown), ValueParser is Lottie's package-private parser.ValueParser:
open class q_2() : StatusListener, ConnectionCallback, TaskProgressListener, ValueParser,
    ResourceTranscoder<SVG, PictureDrawable>, Lifecycle, ErrorCodeProvider {

// resumeToken: kotlinx.coroutines.internal.Symbol is Kotlin-internal:
        val resumeToken: Symbol = Symbol("RESUME_TOKEN")

// getOrCreateLifecycleScope: LifecycleCoroutineScopeImpl is Kotlin-internal, Lifecycle.internalScopeRef (`a`) is internal:
        fun getOrCreateLifecycleScope(lifecycle: androidx.lifecycle.Lifecycle): LifecycleCoroutineScopeImpl {
            // The holder is shared, so two callers can race to install a scope. Only the caller
            // whose compareAndSet succeeds calls e() on its scope and returns it. A losing
            // candidate is dropped without e(), and the outer loop re-reads and returns the
            // winner's scope.
            while (true) {
                val existing = lifecycle.a.get() as LifecycleCoroutineScopeImpl?
                if (existing != null) {
                    return existing
                }
                val newScope =
                    LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
                // The swap is retried only while the slot still reads null. Once any scope is
                // present, the loop breaks back to the outer read so that scope is returned
                // instead.
                while (true) {
                    if (lifecycle.a.compareAndSet(null, newScope)) {
                        newScope.e()
                        return newScope
                    }
                    if (lifecycle.a.get() != null) {
                        break
                    }
                }
            }
        }

// getViewModelJob: ViewModel's private tag bag (`a`, `c`) and the Kotlin-internal CloseableCoroutineScope (`d_2`):
        fun getViewModelJob(model: e0_2): CoroutineScope {
            val tags = model.a
            // The tag map is read under its own lock, which guards it against concurrent writers.
            // When the map is null, the lookup is skipped and a new scope is always offered.
            val existing = if (tags == null) {
                null
            } else {
                synchronized(tags) {
                    model.a["androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"]
                }
            }
            val scope = existing as CoroutineScope?
            if (scope != null) {
                return scope
            }
            // A new scope is handed to c under the same key, and whatever c returns is cast to
            // CoroutineScope and used.
            return model.c(
                d_2(SupervisorJob() + Dispatchers.Main.immediate),
                "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
            ) as CoroutineScope
        }

// mergeItemSets: items.ItemSet stands nowhere (origin unknown):
        // When itemSet is null, no keys gives null and an empty key array also gives null. A
        // single key returns the mapped set itself (not a copy, and null if the key is missing).
        // Several keys build a new set with every lookup added, including nulls for missing keys.
        fun mergeItemSets(itemSet: ItemSet?, keys: Array<String>?, map: Map<String, ItemSet>): ItemSet? {
            if (itemSet == null) {
                if (keys == null) {
                    return null
                }
                if (keys.size == 1) {
                    return map[keys[0]]
                }
                return if (keys.size > 1) {
                    val merged = ItemSet()
                    for (index in keys.indices) {
                        merged.add(map[keys[index]])
                    }
                    merged
                } else {
                    itemSet
                }
            } else if (keys != null && keys.size == 1) {
                itemSet.add(map[keys[0]])
                return itemSet
            } else if (keys != null && keys.size > 1) {
                for (index in keys.indices) {
                    itemSet.add(map[keys[index]])
                }
                return itemSet
            } else {
                return itemSet
            }

        }

// shouldUpdateLoadState: paging.PagingState is paging's internal load-state holder:
        fun shouldUpdateLoadState(
            current: PagingState,
            previous: PagingState?,
            loadType: LoadType
        ): Boolean = when {
            // With no previous state, an update is always due. Going from inactive to active
            // always updates, and going from active to inactive never does. Otherwise an update is
            // due when the source type or the refreshing flag differs, or when the previous state
            // for this load type compares greater than the current one.
            previous == null -> true
            (previous is PagingState.Inactive && current is PagingState.Active) -> true
            (current is PagingState.Inactive && previous is PagingState.Active) -> false
            else -> current.sourceType != previous.sourceType || current.refreshing != previous.refreshing || previous.stateFor(loadType) > current.stateFor(loadType)
        }

// putBinderCompat: LogUtil.describe is ExoPlayer's private Log.appendThrowableString; binder.BinderHolder stands nowhere:
        // On API 18 and above, Bundle.putBinder is used directly. Below that, the hidden
        // putIBinder method is found by reflection and cached in putIBinderMethod for later calls.
        fun putBinderCompat(bundle: Bundle, key: String, binder: BinderHolder) {
            if (SdkVersion.SDK_INT >= 18) {
                bundle.putBinder(key, binder)
                return
            }
            if (putIBinderMethod == null) {
                try {
                    val method = Bundle::class.java.getMethod(
                        "putIBinder",
                        String::class.java,
                        IBinder::class.java
                    )
                    method.isAccessible = true
                    putIBinderMethod = method
                } catch (e: NoSuchMethodException) {
                    LogUtil.error("BundleUtil", LogUtil.describe("Failed to retrieve putIBinder method", e))
                    // If the lookup fails, nothing is cached, so every later call on these
                    // versions tries the lookup again. The value is not stored in that case.
                    return
                }
            }
            try {
                putIBinderMethod?.invoke(bundle, key, binder)
            } catch (e: InvocationTargetException) {
                LogUtil.error("BundleUtil", LogUtil.describe("Failed to invoke putIBinder via reflection", e))
            } catch (e: IllegalAccessException) {
                LogUtil.error("BundleUtil", LogUtil.describe("Failed to invoke putIBinder via reflection", e))
            } catch (e: IllegalArgumentException) {
                LogUtil.error("BundleUtil", LogUtil.describe("Failed to invoke putIBinder via reflection", e))
            }
        }

// migrateWorkDatabase: WorkDatabaseFiles.TAG/SUFFIXES are WorkManager's private WorkDatabasePathHelper constants, NoBackupDirectory its internal Api21Impl:
        fun migrateWorkDatabase(context: Context) {
            val oldDb = getWorkDatabaseFile(context)
            // The move only runs on API 23 and above, and only when the old database file exists.
            // After a successful move, the next call finds no old file and does nothing.
            if (Build.VERSION.SDK_INT >= 23 && oldDb.exists()) {
                Logger.get().info(WorkDatabaseFiles.TAG, "Migrating WorkDatabase to the no-backup directory")
                val mapping: Map<File, File> = if (Build.VERSION.SDK_INT >= 23) {
                    val legacy = getWorkDatabaseFile(context)
                    val dest = if (Build.VERSION.SDK_INT < 23) getWorkDatabaseFile(context) else File(NoBackupDirectory.resolve(context), "androidx.work.workdb")
                    val mutable = LinkedHashMap<File, File>()
                    // Each side file (the database path plus a suffix) is paired with the same
                    // suffix on the destination. The main file is added last, so it is renamed
                    // after its side files, because LinkedHashMap keeps insertion order.
                    for (suffix in WorkDatabaseFiles.SUFFIXES) {
                        mutable[File(legacy.path + suffix)] = File(dest.path + suffix)
                    }
                    if (mutable.isEmpty()) mapOf(legacy to dest) else {
                        val result = LinkedHashMap<File, File>(mutable)
                        result[legacy] = dest
                        result
                    }
                } else {
                    emptyMap()
                }
                for ((from, to) in mapping) {
                    // Missing source files are skipped. An existing destination is overwritten. A
                    // failed rename is only logged and does not stop the remaining files from
                    // being moved.
                    if (from.exists()) {
                        if (to.exists()) {
                            Logger.get().warning(WorkDatabaseFiles.TAG, "Over-writing contents of $to")
                        }
                        val renamed = from.renameTo(to)
                        Logger.get().info(
                            WorkDatabaseFiles.TAG,
                            if (renamed) "Migrated $from to $to" else "Renaming $from to $to failed"
                        )
                    }
                }
            }
        }

// emptyCodecArray, noDecisionToken, objectPool: codec.Codec and pool.ObjectPool stand nowhere, Symbol is Kotlin-internal:
        val emptyCodecArray: Array<Codec> = arrayOf()
        val noDecisionToken: Symbol = Symbol("NO_DECISION")
        val objectPool: ObjectPool<Any> = ObjectPool<Any>(4)

// overrides of the interfaces above (onTaskProgress, onStatusChanged, parseValue, onDestroy, createSkipListMap, getErrorCode, createEmptySource):
    override fun onTaskProgress(info: TaskInfo, progress: TaskProgress) = Unit
    override fun onStatusChanged(manager: RegistrationManager) = Unit
    override fun parseValue(reader: JsonReader, scale: Float): Any = ValueParsers.parse(reader, scale)
    override fun onDestroy() = Unit
    /**
     * A new, empty concurrent sorted map is returned on each call. Keys must be mutually
     * comparable.
     */
    override fun createSkipListMap(): Any = ConcurrentSkipListMap<Any, Any>()
    /**
     * The same code, 403, is returned whatever info holds.
     */
    override fun getErrorCode(info: ErrorInfo): Any {
        return 403
    }
    /**
     * id and type are ignored. A new EmptySource is returned on every call.
     */
    override fun createEmptySource(
        id: Int,
        type: Int
    ): Source {
        return EmptySource()
    }
