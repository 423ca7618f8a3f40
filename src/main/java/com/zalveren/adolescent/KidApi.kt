/*
 * Sends encrypted JSON POST requests to a youth-mode service and turns the replies into status
 * objects or raw data. Each public suspend call builds a parameter map, switches to Dispatchers.IO
 * and passes the map to post. When an account is set, post adds the account fields, then
 * serializes the map, encrypts it, sends it over HttpURLConnection and checks both the HTTP status
 * and the body's "code" field. Network and protocol failures reach callers as KidException. All
 * callers share one client through instance.
 */
package com.zalveren.adolescent

import android.util.Log
import com.zalveren.kid.KidManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class KidApi private constructor() {
    companion object{
        /**
         * Built on first access under a lock, so every thread gets the same client.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            KidApi()
        }
    }

    /**
     * Blocks the calling thread; only the suspend wrappers below call it, and they run it on
     * Dispatchers.IO.
     */
    @Throws(KidException::class)
    private fun post(path:String,map: MutableMap<String,Any?> = mutableMapOf()):JSONObject{

        val serverUrl = "https://youth-mode.example$path"


        val kid = KidManager.instance

        // When an account exists, its platform, user id and the current time are written into the
        // caller's map, replacing any keys with the same names.
        if( kid.account != null){
            map["appType"] = kid.account?.platform
            map["useridx"] = kid.account?.userId
            map["timestamp"] = System.currentTimeMillis()
        }

        val key = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".toByteArray(Charsets.UTF_8)
        val body = JSONObject(map).toString()

        val data = body.toByteArray(Charsets.UTF_8)
        // encryptAes returns null unless the key is exactly 32 bytes, and the request body is the
        // raw ciphertext rather than the JSON text.
        val param = encryptAes(key,data)

        val url = URL(serverUrl)

        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        connection.doOutput = true
        connection.doInput = true
        connection.useCaches = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type","application/json;charset=utf-8")
        // This is the ciphertext length. For example, a 20-byte JSON body is padded with PKCS7 to
        // one 16-byte block plus one more, giving 32.
        connection.setRequestProperty("Content-Length", param?.size.toString())

        try {
            connection.connect()
            if(param?.isNotEmpty()!!){
                val termOut = connection.outputStream
                termOut.write(param)
                termOut.flush()
                termOut.close()
            }

            // HttpURLConnection throws an IOException here for status 400 and above, so those
            // replies reach the IOException handler before the status check below runs.
            val termIn = connection.inputStream
            val bufferReader = BufferedReader(InputStreamReader(termIn))
            val decResult = StringBuilder()
            // Line breaks are dropped; JSON parsing does not need them.
            bufferReader.forEachLine {
                decResult.append(it)
            }

            termIn.close()
            bufferReader.close()

            val result = decResult.toString()


            if(kid.isTimeLimited){
                Log.d("kid", "$serverUrl\n$result")
            }

            val code = connection.responseCode
            if(code !in (200..299)){
                throw KidException(connection.responseCode,result)
            }

            val json = JSONObject(result)
            if(!json.has("code")){
                throw KidException(connection.responseCode,result)
            }
            val kidCode = json.optInt("code")
            // Only an application code of 100 counts as success. Any other value, for example 101,
            // becomes a KidException carrying that code and the server's msg.
            if(kidCode != 100){
                throw KidException(kidCode,json.optString("msg"))
            }

            // A missing or non-object "data" yields an empty object, so callers never get null.
            return json.optJSONObject("data") ?: JSONObject()

        }catch (e:ConnectException){
            connection.disconnect()
            throw KidException(-1,"网络连接失败")
        }catch (e:UnknownHostException){
            connection.disconnect()
            throw KidException(-1,"网络连接失败")
        }catch (e: IOException){
            connection.disconnect()
            throw KidException(-1,e.toString())
        }
    }

    /**
     * sysSwitch and timeInterval are read from the top level, and lock fields from the nested
     * adolescentStatus. getJSONObject throws if that object is absent, while optInt turns absent
     * numbers into 0.
     */
    private fun parseStatus(result:JSONObject):KidAdolescentStatus{
        val status = result.getJSONObject("adolescentStatus")
        return KidAdolescentStatus(
            sysSwitch = result.optInt("sysSwitch"),
            timeInterval = result.optInt("timeInterval"),
            lockStatus = status.optInt("lockStatus"),
            timeLock = status.optInt("timeLock")
        )
    }
    /***************************************************
     *     是否是青少年模式
     **************************************************/
    @Throws(KidException::class)
    suspend fun getUserStatus():KidAdolescentStatus = withContext(Dispatchers.IO){

        val result = post("/Adolescent/GetUserStatus")
        parseStatus(result)
    }

    /***************************************************
     *     开关青少年模式
     **************************************************/
    @Throws(KidException::class)
    suspend fun upLockStatus(type:Int,password:String? = null):KidAdolescentStatus = withContext(Dispatchers.IO){

        val map = mutableMapOf<String,Any?>()
        map["type"] = type

        // type 3 is the temporary unlock, which sends no password
        if(type != 3 && password?.isEmpty() == false){
            map["pwd"] = password
        }
        map["appName"] = KidManager.instance.account?.platformName
        // Type 3 also carries a fixed timeNum of 5.
        if(type == 3){
            map["timeNum"] = 5
        }
        map["deviceType"] = 0

        val data = post("/Adolescent/upLockStatus",map)
        parseStatus(data)
    }

    @Throws(KidException::class)
    suspend fun deleteAdol(platform:Int,userId:String):JSONObject = withContext(Dispatchers.IO){
        val map = mutableMapOf<String,Any?>()
        // post overwrites these with the signed-in account's values whenever an account is set.
        map["appType"] = platform
        map["useridx"] = userId

        post("/Adolescent/DeleteAdol",map)
    }

    @Throws(KidException::class)
    suspend fun checkPassword(password:String):JSONObject = withContext(Dispatchers.IO){
        val map = mutableMapOf<String,Any?>()
        map["pwd"] = password

        post("/Adolescent/CheckPassword",map)
    }

    @Throws(KidException::class)
    suspend fun updatePassword(password:String,newPassword:String):JSONObject = withContext(Dispatchers.IO){
        val map = mutableMapOf<String,Any?>()
        map["pwd"] = password
        map["newPwd"] = newPassword

        post("/Adolescent/UpdatePassword",map)
    }


    /**
     * Uses AES in ECB mode with PKCS7 padding through the "BC" provider. It returns null when the
     * key is not 32 bytes or when any cipher step throws; in that case the exception is only
     * printed.
     */
    private fun encryptAes(key:ByteArray?,data:ByteArray?):ByteArray?{
        var cipherText: ByteArray? = null
        try {
            val length = key?.size ?: 0
            // Only 32-byte keys pass, so AES-256 is the only key size used.
            if(length == 32){
                val secretKey = SecretKeySpec(key, "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding","BC")
                cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                cipherText = cipher.doFinal(data)
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }

        return cipherText
    }
}
