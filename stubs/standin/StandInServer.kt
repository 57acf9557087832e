// Stand-in for the servers the program calls: the shop server (ShopApi) and the app and conversion
// servers (CommonService). One small HTTP server answers them all from server-data.json and the
// state it keeps (coins, orders, uploads, results, tokens). The program keeps its own URLs: this
// JVM's http.proxyHost / http.proxyPort point them here, and the paths tell the calls apart.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.LocalDate
import java.util.UUID
import javax.imageio.ImageIO

class StandInServer(dataFile: File = File("stubs/standin/server-data.json"), port: Int = 0) {
    private val data = JsonParser().parse(dataFile.readText()).asJsonObject
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val shops = data.getAsJsonArray("shops").map { it.asJsonObject }
    private val goods = data.getAsJsonArray("goods").map { it.asJsonObject }

    /** The conversion config; a test may change it. Coins are kept in coin_balance. */
    val scan: JsonObject = data.getAsJsonObject("scan")
    /** The award rules (task and ad types, coins, daily limit); a test may change them. */
    val welfare: JsonObject = data.getAsJsonObject("welfare")
    private val orders = mutableSetOf<String>()
    private val tokens = mutableSetOf<String>()
    private val awards = mutableMapOf<LocalDate, Int>()

    /** The files it holds, by path: uploads and conversion results. */
    val files = mutableMapOf<String, ByteArray>()

    val port: Int get() = http.address.port

    fun start() = apply {
        http.createContext("/") { exchange ->
            try {
                exchange.handle()
            } catch (e: Exception) {
                exchange.reply(500, error(500, e.toString()))
            }
        }
        http.start()
    }

    fun stop() = http.stop(0)

    /** Points this JVM's plain HTTP at the server. */
    fun useAsProxy() = apply {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", port.toString())
    }

    private fun HttpExchange.handle() {
        val path = requestURI.path
        val body = requestBody.readBytes()
        when {
            path.startsWith("/api/shops/") || path.startsWith("/api/goods/") -> shop(path.substringAfterLast('/'), form(String(body)))
            path == "/api/scan/uploadFile" -> reply(200, upload(this, body))
            path.startsWith("/api/") -> {
                val text = String(body)
                val sign = requestHeaders.getFirst("sign")
                if (sign != md5(text + text.length)) reply(200, error(401, "签名错误"))
                else reply(200, app(path.substringAfterLast('/'), JsonParser().parse(text).asJsonObject))
            }
            files.containsKey(path) -> reply(200, files.getValue(path), "application/octet-stream")
            path.matches(Regex(".*\\.(png|jpg|jpeg|gif)")) -> reply(200, placeholder(path), "image/png")
            else -> reply(404, error(404, "not found"))
        }
    }

    private fun HttpExchange.shop(call: String, params: Map<String, String>) {
        fun shop(id: String?) = shops.firstOrNull { it["id"].asString == id }
        fun goodsOf(shop: JsonObject) = goods.filter { it["shop_id"].asString == shop["id"].asString }
        fun list(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }
        val answer = JsonObject().apply { addProperty("code", 200); addProperty("msg", "ok") }
        when (call) {
            "getCategoryList" -> answer.add("data", data["categories"])
            "getShopList", "getRecommendShopList" -> {
                val catId = params["cat_id"].orEmpty()
                val found = shops.filter { catId.isEmpty() || it["cat_id"].asString == catId }.map { shop ->
                    shop.deepCopy().apply { if (call == "getRecommendShopList") add("goods", list(goodsOf(shop).map { it["title_pic"] })) }
                }
                answer.addProperty("count", found.size)
                answer.add("data", list(found))
            }
            "getShopDetail" -> answer.add("list", shop(params["shop_id"]) ?: return reply(404, error(404, "店铺不存在")))
            "shopInSearchgoods" -> {
                val items = goodsOf(shop(params["shop_id"]) ?: return reply(404, error(404, "店铺不存在")))
                answer.add("data", JsonObject().apply {
                    addProperty("count", items.size)
                    addProperty("start", 0)
                    addProperty("page_size", items.size)
                    add("list", list(items))
                })
            }
            "getGoodsDetails" -> {
                val item = goods.firstOrNull { it["id"].asString == params["goods_id"] } ?: return reply(404, error(404, "商品不存在"))
                answer.add("data", JsonObject().apply {
                    add("conf", item["conf"])
                    add("list", item)
                    add("shop_view", shop(item["shop_id"].asString))
                })
            }
            else -> return reply(404, error(404, "not found"))
        }
        reply(200, answer)
    }

    /** The app and conversion servers' calls whose JSON body carries a valid sign. */
    private fun app(call: String, request: JsonObject): JsonObject {
        val busData = JsonObject()
        when (call) {
            "getConfig" -> return ok(scan)
            "createOrder" -> {
                if (scan["show_ad"].asInt == 1) {
                    val balance = scan["coin_balance"].asInt - scan["simple_order"].asInt
                    if (balance < 0) return error(402, "金币不足")
                    scan.addProperty("coin_balance", balance.toString())
                }
                busData.addProperty("order_id", "order${orders.size + 1}".also { orders += it })
            }
            "turnFile" -> {
                val upload = files[request["path"]?.asString?.substringAfter(".example")]
                val isPdf = upload?.take(4)?.toByteArray()?.contentEquals("%PDF".toByteArray()) == true
                if (request["order_id"]?.asString !in orders || !isPdf) return error(400, "转换失败")
                val result = "/result/${request["order_id"].asString}.${request["extend"].asString}"
                // The result file holds the uploaded PDF's bytes unchanged under the requested
                // extension, so in this stub nothing is converted, unlike the conversion server,
                // which turns the file into the format named by extend.
                files[result] = upload!!
                busData.addProperty("result", "http://zjz.server.example$result")
            }
            "getToken" -> busData.addProperty("token", UUID.randomUUID().toString().also { tokens += it })
            "getAdAward" -> {
                val token = tokens.firstOrNull { awardSign(it) == request["sign"]?.asString } ?: return error(403, "签名错误")
                tokens -= token
                val known = { key: String, field: String -> welfare.getAsJsonArray(key).contains(request[field]) }
                val status = when {
                    !known("task_types", "task_type") || !known("ad_types", "ad_type") -> -1
                    awards.getOrDefault(LocalDate.now(), 0) >= welfare["daily_limit"].asInt -> -3
                    else -> 0
                }
                if (status == 0) {
                    awards.merge(LocalDate.now(), 1, Int::plus)
                    scan.addProperty("coin_balance", (scan["coin_balance"].asInt + welfare["coin"].asInt).toString())
                }
                busData.addProperty("coin_status", status)
                busData.addProperty("coin", if (status == 0) welfare["coin"].asInt else 0)
            }
            else -> return error(404, "not found")
        }
        return ok(busData)
    }

    /** Stores the multipart part "uploadFile" under the name given in the part "addr". */
    private fun upload(exchange: HttpExchange, body: ByteArray): JsonObject {
        val boundary = "--" + exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        val text = String(body, Charsets.ISO_8859_1)
        val parts = text.split(boundary).associate { part ->
            Regex("name=\"([^\"]+)\"").find(part)?.groupValues?.get(1) to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }
        val content = parts["uploadFile"] ?: return error(400, "no file")
        val path = "/upload/${files.size + 1}/${parts["addr"]}"
        files[path] = content.toByteArray(Charsets.ISO_8859_1)
        return JsonObject().apply { addProperty("path", "http://zjz.server.example$path") }
    }

    private fun ok(busData: JsonObject) = JsonObject().apply {
        addProperty("code", 200)
        addProperty("msg", "ok")
        add("data", JsonObject().apply { add("busData", busData) })
    }

    private fun error(code: Int, msg: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
    }

    private fun form(body: String) = body.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    /** A solid square, its colour taken from the path, so that pictures tell apart. */
    private fun placeholder(path: String): ByteArray {
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        val rgb = path.hashCode() or 0x404040
        for (x in 0 until 16) for (y in 0 until 16) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun HttpExchange.reply(status: Int, json: JsonObject) = reply(status, Gson().toJson(json).toByteArray(), "application/json")

    private fun HttpExchange.reply(status: Int, bytes: ByteArray, type: String) {
        responseHeaders.set("Content-Type", type)
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    companion object {
        fun md5(text: String) = hex("MD5", text)

        /** The sign the client makes from a token: two rounds of SHA-256, each cut. */
        fun awardSign(token: String) = hex("SHA-256", hex("SHA-256", token).substring(10, 40)).substring(10, 50)

        private fun hex(algorithm: String, text: String) =
            MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

        /** Runs the server on its own: port (default 8099), then the data file. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(File(args.getOrElse(1) { "stubs/standin/server-data.json" }), args.getOrElse(0) { "8099" }.toInt()).start()
            println("stand-in server on 127.0.0.1:${server.port}; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=${server.port}")
        }
    }
}
