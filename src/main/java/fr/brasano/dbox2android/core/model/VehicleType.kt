/*
 * Stores vehicle types in the VehicleType table through ORMLite, each made of an enum value and a
 * free title, with an optional link back to a Study. Equality, hashing and printing depend only on
 * the enum and the title, and VehicleTypeDao wraps a shared Dao for insert, update, delete and
 * listing.
 */
package fr.brasano.dbox2android.core.model

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import fr.brasano.dbox2android.core.database.DatabaseHelper

import java.io.Serializable

@DatabaseTable(tableName = "VehicleType")
data class VehicleType(
    @field:DatabaseField(columnName = "vehicle_type_enum") var vehicleTypeEnum: VehicleTypeEnum,
    @field:DatabaseField(columnName = "vehicle_type_title") var title: String= "")
    : Serializable {

    @DatabaseField(generatedId = true) var id : Int? = null

    @DatabaseField(columnName = "vehicle_type_study", foreign = true) var study: Study? = null

    constructor() : this(VehicleTypeEnum.DUMPER)


    /**
     * Two vehicle types are equal when both the enum value and the title match; id and the linked
     * study are ignored, so a saved object and an unsaved one can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is VehicleType) {
            val that: VehicleType = other
            if (vehicleTypeEnum != that.vehicleTypeEnum) return false
            return if (title != that.title) false else true
        }
        return false
    }

    override fun hashCode(): Int {
        var result: Int = vehicleTypeEnum.hashCode()
        // Uses the same two fields as equals, combined with the usual 31 multiplier, so objects
        // that are equal always get equal hashes.
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        // Only OTHER prints its title; every other type prints the enum's own text.
        return if (vehicleTypeEnum != VehicleTypeEnum.OTHER) {
            vehicleTypeEnum.toString()
        } else title
    }

    class VehicleTypeDao {
        companion object {
            /**
             * Set only when a VehicleTypeDao is constructed; reading it before that throws
             * UninitializedPropertyAccessException.
             */
            lateinit var dao: Dao<VehicleType, Int>
        }

        init {
            dao = DatabaseHelper.instance.getDao(VehicleType::class.java)
        }

        fun add(loVehicleType: VehicleType): Dao.CreateOrUpdateStatus {
            return dao.createOrUpdate(loVehicleType)
        }

        fun delete(loVehicleType: VehicleType): Int {
            return dao.delete(loVehicleType)
        }

        fun queryForAll(): List<VehicleType> {
            return dao.queryForAll()
        }

        fun update(loVehicleType: VehicleType): Int {
            return dao.update(loVehicleType)
        }

        fun removeAll() {
            for (loVehicleType in queryForAll()) {
                dao.delete(loVehicleType)
            }
        }
    }
}
