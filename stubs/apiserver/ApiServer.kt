// Stand-in for the app's server (not rebuilt): a small HTTP server on this machine that answers
// WebApi's calls from what it holds in memory. `fun main` starts it on the port of the app's
// base_url.
package apiserver

import com.google.gson.Gson
import com.niubi.interfaces.entities.ChannelRewardEntity
import com.niubi.interfaces.entities.EvaluationStatusEntity
import com.niubi.interfaces.entities.PopupEntity
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class ApiServer(port: Int = 8089) {
    /** The popups shown to each token. */
    val popups = ConcurrentHashMap<String, List<PopupEntity>>()

    /** The channel reward of each token; a token with none gets no reward. */
    val rewards = ConcurrentHashMap<String, ChannelRewardEntity>()

    /** The evaluations given, by call room: true when satisfied. */
    val evaluations = ConcurrentHashMap<String, Boolean>()

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val token = query["token"].orEmpty()
            val room = query["rcRoom"].orEmpty()
            val answer: Any? = when (exchange.requestURI.path) {
                "/popups" -> popups[token].orEmpty()
                "/evaluation/status" -> EvaluationStatusEntity(evaluations.containsKey(room))
                "/evaluate" -> {
                    evaluations[room] = query["satisfied"] == "true"
                    EvaluationStatusEntity(true)
                }
                "/channel/reward" -> rewards[token] ?: ChannelRewardEntity()
                else -> null
            }
            val body = gson.toJson(answer).toByteArray()
            exchange.sendResponseHeaders(if (answer == null) 404 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}

fun main() {
    ApiServer()
}
