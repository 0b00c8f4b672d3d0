// Stand-in for the cat API server, which can't be reached from here. On a free loopback port it
// serves <root>breeds from breeds.json, <root>images/search?id=<breed id> as a list of that breed's
// images, and the image files themselves (<breed id>.png; a breed without one has no images), all
// from stubs/catapi.
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class CatApiServer(private val dir: File = File("stubs/catapi")) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val host = "http://127.0.0.1:${server.address.port}"

    /** The API root to give the app in the thecats.api property. */
    val root = "$host/v1/"

    init {
        server.createContext("/v1/breeds") { it.reply("application/json", File(dir, "breeds.json").readBytes()) }
        server.createContext("/v1/images/search") { exchange ->
            val id = exchange.requestURI.query.orEmpty().split("&")
                .firstOrNull { it.startsWith("id=") }?.removePrefix("id=")
            val images = if (id != null && File(dir, "$id.png").isFile)
                """{"id":"$id-1","url":"$host/images/$id.png","width":96,"height":96,"breeds":[]}""" else ""
            exchange.reply("application/json", "[$images]".toByteArray())
        }
        server.createContext("/images/") { exchange ->
            val image = File(dir, exchange.requestURI.path.substringAfterLast('/'))
            if (image.isFile && image.name.endsWith(".png")) exchange.reply("image/png", image.readBytes())
            else exchange.sendResponseHeaders(404, -1).also { exchange.close() }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun HttpExchange.reply(type: String, body: ByteArray) {
        responseHeaders.add("Content-Type", type)
        sendResponseHeaders(200, body.size.toLong())
        responseBody.use { it.write(body) }
    }
}
