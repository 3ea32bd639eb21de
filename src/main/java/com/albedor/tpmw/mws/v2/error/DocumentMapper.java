/*
 * Turns the "documents" array of document-signing start data into Document objects, one per
 * element and in array order. mapDocuments walks the array, and mapDocument reads each object's
 * fields through JsonAttributes, converting the type string with mapContentType. Only subtitle is
 * read as optional.
 */
package com.albedor.tpmw.mws.v2.error;

import app.util.JsonAttributes;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.albedor.tpmw.authentication.document.DocumentContent;
import com.albedor.tpmw.authentication.document.signing.Document;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps documents only for errors in v2 API.
 */
class DocumentMapper {

  /**
   * Only subtitle is read as optional. The additionalInfo object, as a map, is handed to
   * AdditionalInfoParser.
   */
  private Document mapDocument(JsonObject jsonDocument) throws CoreException {
    // Each document is read through JsonAttributes, so lookups of required fields go through its
    // getters, which declare CoreException.
    JsonAttributes document = JsonAttributes.of(jsonDocument);
    return Document.builder()
        .id(TextValue.of(document.getString("id")))
        .title(document.getString("title"))
        .contentType(mapContentType(document.getString("type")))
        .content(document.getString("content"))
        .subtitle(document.getStringOptional("subtitle"))
        .additionalInfo(AdditionalInfoParser.parseAdditionalInfo(document.getObjectMap("additionalInfo")))
        .build();
  }

  /**
   * An unknown type raises IllegalArgumentException rather than CoreException. Neither
   * StartDataMapper.mapStartDataOrNull nor ErrorResponseHandler.fetch catches it, so it propagates
   * out of fetch.
   */
  private DocumentContent.ContentType mapContentType(String rawType) {
    switch (rawType) {
      case "TEXT":
        return DocumentContent.ContentType.TEXT;
      case "HTML":
        return DocumentContent.ContentType.HTML;
      case "URL":
        return DocumentContent.ContentType.URL;
      default:
        throw new IllegalArgumentException("Unknown or unsupported ContentType of document to sign: " + rawType);
    }
  }

  List<Document> mapDocuments(JsonArray documents) throws CoreException {
    List<Document> items = new ArrayList<>();
    // Every element must be a JSON object, or Gson's getAsJsonObject throws IllegalStateException.
    // An empty array gives an empty list.
    for (JsonElement element : documents) {
      Document item = mapDocument(element.getAsJsonObject());
      items.add(item);
    }
    return items;
  }

}
