package app.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParseException;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Unified access to JSON attributes that return objects or throw exceptions if something goes wrong.
 */
public final class JsonAttributes {

    private final Logger logger = LoggerFactory.getLogger(JsonAttributes.class);

    private final JsonObject json;
    /**
     * Every failure is thrown as a CoreException built from this error, which callers choose
     * through of or parse.
     */
    private final CoreError exceptions;

    private JsonAttributes(JsonObject json, CoreError exceptions) {
        this.json = json;
        this.exceptions = exceptions;
    }


    /**
     * Covers an attribute that is present with a JSON null value; a missing attribute is handled
     * in getElement.
     */
    private void checkNotJsonNull(JsonElement e, String attributeName) throws CoreException {
        if (e.isJsonNull()) {
            throw newError("Json attribute [{}] is null.", attributeName);
        }
    }

    /**
     * The lookup returns Java null for a missing attribute; it is turned into a CoreException here
     * so callers never receive null.
     */
    private JsonElement getElement(String attributeName) throws CoreException {
        final JsonElement e = json.get(attributeName);
        if (e == null) {
            throw newError("JsonElement of attribute [{}] not found.", attributeName);
        }
        return e;
    }

    /**
     * Checks run in the order presence, null, primitive, so the error message names the first
     * reason that failed.
     */
    private JsonPrimitive getPrimitive(String attributeName) throws CoreException {
        final JsonElement e = getElement(attributeName);
        checkNotJsonNull(e, attributeName);
        checkPrimitive(e, attributeName);
        return e.getAsJsonPrimitive();
    }


    private CoreException newError(String msg, Object... args) {
        return CoreException.forError(exceptions)
                .setMessageWithArgs(msg, args)
                .build();
    }

    private void checkPrimitive(JsonElement e, String name) throws CoreException {
        if (!e.isJsonPrimitive()) {
            throw newError("Json attribute [{}] is not a primitive.", name);
        }
    }

    /**
     * Copies the given Json object into a mutable traditional Java map.
     *
     * @param json a JSON object
     * @return a map of all members of the given Json object
     */
    private Map<String, JsonElement> toMap(JsonObject json) {
        // A new HashMap is filled, so adding or removing entries later does not change the source
        // object.
        final Map<String, JsonElement> members = new HashMap<>();
        for (String memberName : json.keySet()) {
            members.put(memberName, json.get(memberName));
        }
        return members;
    }

    /**
     * Static factory method to create a {@code JsonAttributes} instance that uses the default
     * core error if an error occurs during access to the JSON object.
     *
     * @param json a JSON object
     * @return a new JsonAttributes instance for the given JSON object
     */
    public static JsonAttributes of(JsonObject json) {
        return of(json, CoreErrors.coreError101010());
    }

    /**
     * Static factory method to create a {@code JsonAttributes} instance.
     *
     * @param json       a JSON object
     * @param exceptions the exceptions to be thrown if an error occurs during access to the JSON
     *                   object
     * @return a new JsonAttributes instance for the given JSON object
     */
    public static JsonAttributes of(JsonObject json, CoreError exceptions) {
        return new JsonAttributes(json, exceptions);
    }


    /**
     * Parses the given string as JSON attributes object, using the default core error.
     *
     * @param jsonString a plain old JSON object (string)
     * @return a new JsonAttributes instance
     * @throws CoreException if the string cannot be parsed as JSON
     *                       object, e.g.
     *                       if it is not a JSON object at all.
     */
    public static JsonAttributes parse(String jsonString) throws CoreException {
        return parse(jsonString, CoreErrors.coreError101010());
    }

    /**
     * Parses the given string as JSON attributes object.
     *
     * @param jsonString a plain old JSON object (string)
     * @param exceptions the exceptions to be thrown if an error occurs during access to the JSON object
     * @return a new JsonAttributes instance
     * @throws CoreException if the string cannot be parsed as JSON
     *                       object, e.g.
     *                       if it is not a JSON object at all.
     */
    public static JsonAttributes parse(String jsonString, CoreError exceptions) throws CoreException {
        try {
            // Both failure types become a CoreException with the configured error; the message
            // includes the input string and the original exception is kept as cause.
            return of(JsonParser.parseString(jsonString).getAsJsonObject(), exceptions);
        } catch (IllegalStateException | JsonParseException e) {
            throw CoreException.forError(exceptions)
                    .setMessageWithArgs("Provided string is not a JSON: [{}].", jsonString)
                    .setCause(e)
                    .build();
        }
    }

    /**
     * Returns the String of the given attribute name or throws {@link CoreException}
     * if the String is empty.
     *
     * @throws CoreException
     */
    public String getNonEmptyString(String attributeName) throws CoreException {
        // Only the empty string is rejected; a string of spaces passes.
        String value = getString(attributeName);
        if (value.isEmpty()) {
            throw newError("String of attribute [{}] is empty.", attributeName);
        }
        return value;
    }


    /**
     * Returns the Double of the given attribute name. If this Double is not found we return empty.
     */
    public Optional<Double> getDoubleOptional(String attributeName) {
        // Any CoreException gives absent, including a present attribute that is null or of the
        // wrong type, though the debug message always says not found.
        try {
            return Optional.of(getDouble(attributeName));
        } catch (CoreException e) {
            logger.debug("Double of attribute [{}] not found, so return empty.", attributeName);
            return Optional.absent();
        }
    }

    /**
     * Returns the Long of the given attribute name. If this long is not found we return empty.
     */
    public Optional<Long> getLongOptional(String attributeName) {
        // Same rule as getDoubleOptional: every failure of getLong gives absent.
        try {
            return Optional.of(getLong(attributeName));
        } catch (CoreException e) {
            logger.debug("Long of attribute [{}] not found, so return empty.", attributeName);
            return Optional.absent();
        }
    }

    /**
     * Returns the object of the given attribute as a map. The map is empty if the attribute is null or does not exist.
     *
     * @throws CoreException
     */
    public Map<String, JsonElement> getObjectMap(String attributeName) throws CoreException {
        // A missing or null attribute gives an empty immutable map, unlike the mutable map
        // returned otherwise; any value that is not an object is rejected before conversion.
        final JsonElement e = json.get(attributeName);
        if (e == null || e.isJsonNull()) {
            return Collections.emptyMap();
        }
        if (!e.isJsonObject()) {
            throw newError("Attribute [{}] is not a json object.", attributeName);
        }
        return toMap(e.getAsJsonObject());
    }

    /**
     * Returns the String of the given attribute name. If this String is not found we return empty.
     */
    public Optional<String> getStringOptional(String attributeName) {
        // Every failure of getString, not only a missing attribute, gives absent.
        try {
            return Optional.of(getString(attributeName));
        } catch (CoreException e) {
            logger.debug("String of attribute [{}] not found, so return empty.", attributeName);
            return Optional.absent();
        }
    }

    /**
     * Returns the boolean value of the given attribute name. Throws an exception if the attribute
     * is not found or not a boolean.
     *
     * @throws CoreException
     */
    public boolean getBoolean(String attributeName) throws CoreException {
        final JsonPrimitive p = getPrimitive(attributeName);
        if (!p.isBoolean()) {
            throw newError("Attribute [{}] is not a boolean.", attributeName);
        }
        return p.getAsBoolean();
    }

    /**
     * Returns the double value of the given attribute name. Throws an exception if the attribute
     * is not found or not a number.
     *
     * @throws CoreException
     */
    public double getDouble(String attributeName) throws CoreException {
        final JsonPrimitive p = getPrimitive(attributeName);
        if (!p.isNumber()) {
            throw newError("Attribute [{}] is not a double.", attributeName);
        }
        return p.getAsDouble();
    }

    /**
     * Returns the array value of the given attribute name. Throws an exception if the attribute
     * is not found or not an array.
     *
     * @throws CoreException
     */

    public JsonArray getArray(String attributeName) throws CoreException {
        // Unlike the primitive getters, no separate null check runs here; only presence and the
        // array check apply.
        final JsonElement e = getElement(attributeName);
        if (!e.isJsonArray()) {
            throw newError("Attribute [{}] is not a json array.", attributeName);
        }
        return e.getAsJsonArray();
    }

    /**
     * Returns the long value of the given attribute name. Throws an exception if the attribute
     * is not found or not a number.
     *
     * @throws CoreException
     */

    public long getLong(String attributeName) throws CoreException {
        final JsonPrimitive p = getPrimitive(attributeName);
        // This is the same check getDouble uses; nothing further here rejects a number with a
        // fraction.
        if (!p.isNumber()) {
            throw newError("Attribute [{}] is not a long.", attributeName);
        }
        return p.getAsLong();
    }

    /**
     * Returns the string value of the given attribute name. Throws an exception if the attribute
     * is not found, is null or not a primitive.
     *
     * @throws CoreException
     */

    public String getString(String attributeName) throws CoreException {
        // Any primitive passes, not only a string; there is no type check like the ones in
        // getBoolean or getDouble.
        return getPrimitive(attributeName).getAsString();
    }
}
