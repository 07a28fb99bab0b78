// Stand-in for the app's backend: the game catalogue and fixed settings, read from stubs/standin/data/catalogue.json.
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File

class CatalogueGame(
    val gameID: String = "", val name: String = "", val keywords: String = "", val gameType: Int = 0,
    val status: String = "1", val tags: List<String> = emptyList(), val inputMethods: List<String> = emptyList(),
    val content: String = "", val videoUrl: String? = null, val keyboard: String? = null, val xbox: String? = null,
    val modifierStatus: Int = 0, val modifierData: String? = null, val hot: Boolean = false, val new: Boolean = false
)

class CatalogueBanner(val jumpType: String = "", val gameID: String = "", val jumpUrl: String = "", val bannerName: String = "")
class CatalogueAnnouncement(val id: Int = 0, val title: String = "", val content: String = "", val publishTime: Long = 0, val msgType: Int = 1)
class CatalogueActivity(val id: Int = 0, val name: String = "", val description: String = "", val rules: String = "")
class CatalogueMachine(val hostname: String = "", val dcType: Int = 4)
class CatalogueCategory(val id: Int = 0, val name: String = "")

class Catalogue(
    val appInfo: JsonObject = JsonObject(),
    val appVersion: JsonObject = JsonObject(),
    val contact: JsonObject = JsonObject(),
    val tags: List<String> = emptyList(),
    val games: List<CatalogueGame> = emptyList(),
    val banners: List<CatalogueBanner> = emptyList(),
    val announcements: List<CatalogueAnnouncement> = emptyList(),
    val activities: List<CatalogueActivity> = emptyList(),
    val channelCodes: List<String> = emptyList(),
    val keyboardCategories: List<CatalogueCategory> = emptyList(),
    val machines: List<CatalogueMachine> = emptyList()
) {
    companion object {
        /** The file named by the system property standin.catalogue, else the one under the working directory. */
        fun load(baseUrl: String): Catalogue {
            val file = File(System.getProperty("standin.catalogue") ?: "stubs/standin/data/catalogue.json")
            return Gson().fromJson(file.readText().replace("\${BASE}", baseUrl), Catalogue::class.java)
        }
    }
}
