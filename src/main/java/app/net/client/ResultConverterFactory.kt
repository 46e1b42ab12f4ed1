package app.net.client

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Reads bodies with [delegate] (Gson of [gson] when null) and hands every response body to
 * [interceptor], which validates it and throws on a failed result.
 */
class ResultConverterFactory(
    gson: Gson,
    private val interceptor: RequestInterceptor?,
    delegate: Converter.Factory?
) : Converter.Factory() {

    private val delegate: Converter.Factory = delegate ?: GsonConverterFactory.create(gson)

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        val converter = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            val result = converter.convert(body)
            if (result != null) interceptor?.intercept(result)
            result
        }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
