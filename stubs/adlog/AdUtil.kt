// Stand-in for the ad SDK's error log: keeps the last error of each ad unit.
package adlog

object AdUtil {
    private val lastErrors = HashMap<String, String>()

    fun setLastErrorCode(oid: String, errorMsg: String) {
        lastErrors[oid] = errorMsg
    }
}
