/*
 * Stores a device position as an enum plus a free-text title in the "position" table, with a
 * generated id and an optional link back to a device. Equality, hashing and display text use only
 * the enum and the title. PositionDao puts the shared Dao into its companion each time an instance
 * is constructed.
 */
package fr.brasano.dbox2android.core.model

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import fr.brasano.dbox2android.core.database.DatabaseHelper
import java.io.Serializable

@DatabaseTable(tableName = "position")
data class Position(

    @DatabaseField(columnName = "position_enum")
    var positionEnum: PositionEnum = PositionEnum.UNKNOWN,

    @DatabaseField(columnName = "title")
    var title: String = ""
) : Serializable {

    @DatabaseField(columnName = "position_device", foreign = true)
    var device: Device? = null

    @DatabaseField(generatedId = true)
    var id: Int? = null

    /**
     * The id and device are ignored, so a saved position and an unsaved one with the same enum and
     * title are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Position) return false
        if (positionEnum != other.positionEnum) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = positionEnum.hashCode()
        // Multiplying by 31 mixes the two hashes, which keeps them consistent with equals.
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        // Only OTHER shows the free-text title. Every other value shows the enum's own text.
        return if (positionEnum != PositionEnum.OTHER) positionEnum.toString() else title
    }

    class PositionDao {
        companion object {
            /**
             * Reading this before any PositionDao has been constructed throws, because the
             * lateinit field is still unset.
             */
            lateinit var dao: Dao<Position, Int>
        }

        init {
            dao = DatabaseHelper.instance.getDao(Position::class.java)
        }

        /**
         * createOrUpdate inserts a row when the id is new or absent and updates it otherwise.
         */
        fun add(loPosition: Position): Dao.CreateOrUpdateStatus {
            return dao.createOrUpdate(loPosition)
        }

        fun update(loPosition: Position): Int {
            return dao.update(loPosition)
        }

        fun queryForAll(): List<Position> {
            return dao.queryForAll()
        }

        fun delete(loPosition: Position): Int {
            return dao.delete(loPosition)
        }

        /**
         * Deletes every position one row at a time.
         */
        fun removeAll() {
            for (position: Position? in queryForAll()) {
                dao.delete(position)
            }
        }

    }
}
