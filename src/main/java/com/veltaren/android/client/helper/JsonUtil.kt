package com.veltaren.android.client.helper

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule

import java.io.IOException

import kotlin.jvm.JvmStatic

object JsonUtil {

    val objectMapper = createObjectMapper()

    private fun createObjectMapper() : ObjectMapper {
        val mapper = ObjectMapper()
        // Fields are read and written whatever their visibility, so no getters or setters are
        // needed.
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
        // Unknown JSON properties are ignored, so extra server fields do not make parsing fail.
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        // A one-element array is accepted where a single value is expected.
        mapper.enable(DeserializationFeature.UNWRAP_SINGLE_VALUE_ARRAYS)
        // Kotlin names map to snake_case, e.g. courseId becomes course_id.
        mapper.propertyNamingStrategy = PropertyNamingStrategy.SNAKE_CASE
        mapper.registerModule(SimpleModule())
        // Lets Jackson build Kotlin classes through their constructors.
        mapper.registerModule(KotlinModule())
        return mapper
    }

    /**
     * To the object instance, this method would return a string in Json format
     *
     * @param obj Object to be serialized
     * @return String in Json format
     */
    @Throws(JsonProcessingException::class)
    @JvmStatic
    fun toJson(obj: Any): String {
        return objectMapper.writeValueAsString(obj)
    }

    /**
     * Converts the payload string into the object type
     *
     * @param payloadString JSON String
     * @throws IOException Could not parse a string into a Json
     */
    @Throws(IOException::class)
    @JvmStatic
    fun <T> fromJson(payloadString: String, klass: Class<T>): T {
        return objectMapper.readValue(payloadString, klass)
    }

}
