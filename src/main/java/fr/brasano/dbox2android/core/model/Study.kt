/*
 * Persists studies in the studies table through ORMLite. Each study ties a date, name, state and
 * current flag to a foreign vehicle type and to eagerly loaded device and picture collections. A
 * Study can be built directly, through the no-arg constructor or through Builder, and every
 * construction reads StudyDao.dao, so DatabaseHelper must be usable first. StudyDao wraps one
 * shared Dao for inserts, deletes, the current-study and finished-study queries, and duplicate,
 * which saves a copy of a study together with fresh copies of its devices.
 */
package fr.brasano.dbox2android.core.model

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.ForeignCollection
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable

import fr.brasano.dbox2android.core.database.DatabaseHelper

import java.io.Serializable
import java.sql.Date
import java.sql.SQLException
import java.util.UUID

/**
 * As a data class, its equals, hashCode and copy use only the six constructor properties; uid,
 * uuid, devices, pictures and isSelected are ignored.
 */
@DatabaseTable(tableName = "studies")
data class Study(
    @field:DatabaseField(columnName = "date") var date: Date,
    @field:DatabaseField(columnName = "study_name") var name: String,
    @field:DatabaseField(columnName = "vehicle_type", canBeNull = false, foreign = true, foreignAutoRefresh = true) var vehicleType: VehicleType = VehicleType(),
    @field:DatabaseField(columnName = "vehicle_state") var state: StudyState,
    @field:DatabaseField(columnName = "is_current_study") var isCurrentStudy: Boolean,
    @field:DatabaseField(columnName = "description") var description: String="")
    : Serializable {

    @DatabaseField(generatedId = true) var uid: Int? = null

    @DatabaseField(columnName = "uuid") var uuid: UUID

    /**
     * Building any Study, including through the builder or the no-arg constructor, reads
     * StudyDao.dao, which is initialised through DatabaseHelper on first use.
     */
    @ForeignCollectionField(columnName = "devices_list", eager = true, maxEagerLevel = 2) var devices: ForeignCollection<Device> = StudyDao.dao.getEmptyForeignCollection("devices_list")
    @ForeignCollectionField(columnName = "pictures_list", eager = true) var pictures: ForeignCollection<PictureStudy>? = null

    var isSelected = false

    init {
        // Runs on every construction, including the no-arg one, so each new object gets a fresh
        // random uuid.
        uuid = UUID.randomUUID()
    }

    /**
     * Defaults to the current time, an empty name, a DUMPER vehicle type, PREPARING state and not
     * current.
     */
    constructor() : this(Date(System.currentTimeMillis()), "", VehicleType(VehicleTypeEnum.DUMPER), StudyState.PREPARING, false)

    fun builder(): Builder {
        return Builder()
    }

    class Builder {

        private var date: Date = Date(System.currentTimeMillis())
        private var description: String = ""
        var devices: List<Device>? = null
        var isCurrentStudy: Boolean = false
        private var state: StudyState = StudyState.PREPARING
        private var vehicleType: VehicleType = VehicleType(VehicleTypeEnum.DUMPER)
        private var name: String? = null


        fun setDate(poDate: Date): Builder {
            this.date = poDate
            return this
        }

        fun setDescription(psDescription: String): Builder {
            this.description = psDescription
            return this
        }

        fun setDevicesList(ploDevices: List<Device>): Builder {
            this.devices = ploDevices
            return this
        }

        fun setIsCurrentStudy(isCurrentStudy: Boolean): Builder {
            this.isCurrentStudy = isCurrentStudy
            return this
        }

        fun setState(peState: StudyState): Builder {
            this.state = peState
            return this
        }

        fun setVehicleType(peType: VehicleType): Builder {
            this.vehicleType = peType
            return this
        }

        fun setName(psName: String): Builder {
            this.name = psName
            return this
        }


        /**
         * A name that was never set becomes an empty string, and every other unset field keeps the
         * default declared above.
         */
        fun build(): Study {
            return Study(
                date = date,
                name = name ?: "",
                vehicleType = vehicleType,
                state = state,
                isCurrentStudy = isCurrentStudy,
                description = description)
        }
    }


    class StudyDao {
        companion object {
            /**
             * Filled when the class is first loaded, so it is usable before any StudyDao exists;
             * each new StudyDao assigns it again from the same helper.
             */
            var dao: Dao<Study, Int> = DatabaseHelper.instance.getDao(Study::class.java)
        }

        init {
            dao = DatabaseHelper.instance.getDao(Study::class.java)
        }

        fun add(loStudy: Study): Dao.CreateOrUpdateStatus {
            return dao.createOrUpdate(loStudy)
        }

        fun delete(loStudy: Study): Int {
            return dao.delete(loStudy)
        }

        fun queryForAll(): List<Study> {
            return dao.queryForAll()
        }

        @Throws(SQLException::class)
        fun queryForId(uid: Int): Study {
            return dao.queryForId(uid)
        }

        fun update(loStudy: Study): Int {
            return dao.update(loStudy)
        }

        fun removeAll() {
            for (mStudy in queryForAll()) {
                dao.delete(mStudy)
            }
        }

        fun queryForCurrent(): Study? {
            // Takes the first row whose is_current_study is true, or null when none matches; a
            // loaded row without a device collection is given an empty one so that callers can add
            // devices to it.
            var loCurrentStudy = dao.queryBuilder().where().eq("is_current_study", true).queryForFirst()
            if (loCurrentStudy != null) {
                if (loCurrentStudy.devices == null) {
                    dao.assignEmptyForeignCollection(loCurrentStudy, "devices_list")
                }
            } else {
                loCurrentStudy = null
            }
            return loCurrentStudy
        }

        fun queryForFinishedStudies(): List<Study> {
            // Passing false to orderBy sorts by date descending, so the newest finished study
            // comes first.
            return dao.queryBuilder().orderBy("date", false).where().eq("vehicle_state", StudyState.FINISHED).query()
        }

        /**
         * Builds a current, PREPARING copy named psTitle that shares the source's date and its
         * VehicleType object; the description keeps its default, and the source study is not
         * modified.
         */
        fun duplicate(poStudy: Study, psTitle: String): Study {

            val loStudyDuplicate = Study(
                date = poStudy.date,
                name = psTitle,
                vehicleType = poStudy.vehicleType,
                state = StudyState.PREPARING,
                isCurrentStudy = true
            )

            val loStudyDao = Study.StudyDao()
            // The copy is saved first so that it has its generated uid before its device
            // collection is assigned and filled.
            loStudyDao.add(loStudyDuplicate)
            dao.assignEmptyForeignCollection(loStudyDuplicate, "devices_list")

            for (loDevice in poStudy.devices) {
                // Each device copy keeps the serial numbers and position but starts in UNKNOWN
                // state, and it is saved before being added to the copy's collection.
                val loDeviceDuplicate = Device(loDevice.serialNumberFtDevice, DeviceState.UNKNOWN, loDevice.position)
                loDeviceDuplicate.serialNumberOfDevice = loDevice.serialNumberOfDevice
                val loDeviceDao = Device.DeviceDao()
                loDeviceDao.add(loDeviceDuplicate)
                loStudyDuplicate.devices.add(loDeviceDuplicate)
            }

            Study.StudyDao().update(loStudyDuplicate)

            return loStudyDuplicate
        }
    }
}
