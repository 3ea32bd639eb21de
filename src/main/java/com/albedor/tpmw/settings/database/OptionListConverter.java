/*
 * Converts a list of selection options to and from one JSON string for a requery column. Writing
 * wraps each option as an object with key, title and an optional description inside an "options"
 * array; reading walks that array and rebuilds each option through its builder. Both directions
 * use the same property names, so a stored string reads back as options with the same key, title
 * and description.
 */
package com.albedor.tpmw.settings.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.albedor.tpmw.settings.SelectionSetting;

import io.requery.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom converter for converting a {@link List} of setting options to JSON format which can be
 * easily saved in the database.
 *
 * This class does not handle any exceptions and therefore the users should ensure that the
 * elements of {@link List} are not null.
 */
public class OptionListConverter implements Converter<List<SelectionSetting.Option>, String> {

  private static JsonObject toJsonObject(SelectionSetting.Option option) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("key", option.getKey());
    jsonObject.addProperty("title", option.getTitle());
    // The description is left out entirely when absent rather than stored as null, which is why
    // convertToMapped checks has("description").
    if (option.getDescription().isPresent()) {
      jsonObject.addProperty("description", option.getDescription().get());
    }
    return jsonObject;
  }

  @Override
  public List<SelectionSetting.Option> convertToMapped(
          Class<? extends List<SelectionSetting.Option>> type, String value) {
    List<SelectionSetting.Option> optionEntities = new ArrayList<>();
    // A null column value yields an empty list, not null.
    if (value != null) {
      JsonObject optionObject = JsonParser.parseString(value).getAsJsonObject();
      JsonArray jsonArray = optionObject.getAsJsonArray("options");
      for (JsonElement jsonElement : jsonArray) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        SelectionSetting.Option.Builder builder = SelectionSetting.Option.builder();
        // Each stored element must carry key and title; a missing one makes get return null and
        // the getAsString call fail.
        builder.setKey(jsonObject.get("key").getAsString());
        builder.setTitle(jsonObject.get("title").getAsString());
        if (jsonObject.has("description")) {
          builder.setDescription(jsonObject.get("description").getAsString());
        }
        optionEntities.add(builder.build());
      }
    }
    return optionEntities;
  }

  @Override
  public String convertToPersisted(List<SelectionSetting.Option> value) {
    JsonArray jsonArray = new JsonArray();
    // A null list is stored the same as an empty one. Example: one option with key "a", title "A"
    // and no description gives {"options":[{"key":"a","title":"A"}]}.
    if (value != null) {
      for (SelectionSetting.Option option : value) {
        jsonArray.add(toJsonObject(option));
      }
    }
    JsonObject jsonObject = new JsonObject();
    jsonObject.add("options", jsonArray);
    return jsonObject.toString();
  }

  @Override
  public Class<List<SelectionSetting.Option>> getMappedType() {
    // Raw cast because a class literal cannot carry the generic parameter; convertToMapped does
    // return ArrayList instances.
    return (Class)ArrayList.class;
  }

  @Override
  public Class<String> getPersistedType() {
    return String.class;
  }

  @Override
  public Integer getPersistedSize() {
    return null;
  }

}
