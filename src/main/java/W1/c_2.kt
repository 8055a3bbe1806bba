package W1

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Parsed JSON; g() reads it as an object. */
class c_2(private val element: JsonElement) {
    fun g(): JsonObject = element.asJsonObject

    companion object {
        fun L(json: String) = c_2(JsonParser.parseString(json))
    }
}
