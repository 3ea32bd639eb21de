package com.albedor.tpmw.card.mapping;

import com.albedor.tpmw.card.TpmwCard.CardCapability;

import io.requery.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Converter for storing a {@link List} of card capabilities as one comma separated string of
 * their names.
 */
final class CapabilitiesConverter implements Converter<List<CardCapability>, String> {

  @Override
  public List<CardCapability> convertToMapped(Class<? extends List<CardCapability>> type, String value) {
    // A null or empty column reads back as an empty list, never as null.
    List<CardCapability> capabilities = new ArrayList<>();
    if (value != null && !value.isEmpty()) {
      for (String name : value.split(",")) {
        capabilities.add(CardCapabilityMapper.parseCapability(name));
      }
    }
    return capabilities;
  }

  @Override
  public String convertToPersisted(List<CardCapability> value) {
    StringBuilder persisted = new StringBuilder();
    if (value != null) {
      for (CardCapability capability : value) {
        if (persisted.length() > 0) {
          persisted.append(',');
        }
        persisted.append(CardCapabilityMapper.formatCapability(capability));
      }
    }
    return persisted.toString();
  }

  @Override
  @SuppressWarnings("unchecked")
  public Class<List<CardCapability>> getMappedType() {
    return (Class) ArrayList.class;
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
