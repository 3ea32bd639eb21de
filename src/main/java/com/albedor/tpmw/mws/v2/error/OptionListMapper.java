package com.albedor.tpmw.mws.v2.error;

import app.util.JsonAttributes;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.albedor.tpmw.authentication.selection.SelectionOptions.Option;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.ArrayList;
import java.util.List;

class OptionListMapper {

  /**
   * Only description is read as optional.
   */
  private Option mapOption(JsonObject jsonOption) throws CoreException {
    JsonAttributes option = JsonAttributes.of(jsonOption);
    return Option.builder()
        .key(option.getString("key"))
        .title(option.getString("title"))
        .description(option.getStringOptional("description"))
        .build();
  }

  /**
   * Preserves the array order, and an empty array gives an empty list. The first option that fails
   * to map aborts the whole mapping.
   */
  List<Option> mapOptions(JsonArray options) throws CoreException {
    List<Option> items = new ArrayList<>();
    for (JsonElement element : options) {
      Option item = mapOption(element.getAsJsonObject());
      items.add(item);
    }

    return items;
  }

}
