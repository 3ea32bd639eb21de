package com.albedor.tpmw.settings.database;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.settings.GetSettingsRequestV2;
import com.albedor.tpmw.settings.RecordIdEnumerator;
import com.albedor.tpmw.settings.SelectionSetting;
import com.albedor.tpmw.settings.error.TpmwSettingsError;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides the functionality to parse a server response to a list of setting entities.
 */
class SettingsResponseMapper {
  private final Logger logger = LoggerFactory.getLogger(SettingsResponseMapper.class);

  private final StateMapper statusResolver;

  SettingsResponseMapper(StateMapper statusResolver) {
    this.statusResolver = statusResolver;
  }

  /**
   * Stores the value as a string. A null value ends in a NullPointerException, which mapSettings
   * does not catch.
   */
  private SettingEntity2 parseAction(String owner, GetSettingsRequestV2.ResponseBody.Setting setting)
      throws CoreException {
    SettingEntity2 entity = createSetting(owner, "ACTION", setting);
    entity.setValue(setting.value.toString());
    return entity;
  }

  private SettingEntity2 createSetting(
      String ownerKey,
      String type,
      GetSettingsRequestV2.ResponseBody.Setting setting) throws CoreException {
    SettingEntity2 entity = new SettingEntity2();
    entity.setOwner(ownerKey);
    entity.setKey2(setting.key);
    // The id is owner_type_key. For example, owner "card_Main", type "BOOLEAN" and key "push" give
    // "card_Main_BOOLEAN_push", so the same key under two types yields two ids.
    entity.setId(buildKey(ownerKey, type, setting.key));
    entity.setType(type);
    Boolean editable = setting.editable;
    // A missing editable flag is stored as not editable.
    entity.setEditable(editable != null ? editable : false);
    // Settings freshly parsed from the server are always stored as up to date.
    entity.setState(statusResolver.toStorageState(RecordIdEnumerator.State.UP_TO_DATE));
    return entity;
  }

  private SettingEntity2 parseBoolean(String owner, GetSettingsRequestV2.ResponseBody.Setting setting)
      throws CoreException {
    SettingEntity2 entity = createSetting(owner, "BOOLEAN", setting);
    // Any text other than "true" (in any case) becomes "false", so the stored value is always
    // "true" or "false".
    entity.setValue(String.valueOf(Boolean.parseBoolean(setting.value.toString())));
    return entity;
  }

  private String buildKey(String owner, String type, String key) {
    return String.format("%s_%s_%s", owner, type, key);
  }

  private SettingEntity2 parseNumberRange(String owner, GetSettingsRequestV2.ResponseBody.Setting setting)
      throws CoreException {
    SettingEntity2 entity = createSetting(owner, "NUMBER_RANGE", setting);

    // Unlike the other types, a null value is allowed here and stored as null. A non-null value
    // must parse as a double, so "5" is stored as "5.0".
    if (setting.value == null) {
      entity.setValue(null);
    } else {
      entity.setValue(String.valueOf(parseDouble(entity.getId(), setting.value.toString())));
    }

    // Bounds are copied only when min, max and step are all present. If any one is missing, all
    // three stay unset.
    if (setting.min != null && setting.max != null && setting.step != null) {
      entity.setMin(setting.min);
      entity.setMax(setting.max);
      entity.setStep(setting.step);
    }

    if (setting.currencyCode != null) {
      entity.setCurrencyCode(setting.currencyCode);
    }

    return entity;
  }

  private SettingEntity2 parseSelection(String owner, GetSettingsRequestV2.ResponseBody.Setting setting)
      throws CoreException {
    // The value is read before the options are checked. A null or empty options list rejects the
    // whole setting.
    SettingEntity2 entity = createSetting(owner, "SELECTION", setting);
    entity.setValue(setting.value.toString());

    final List<GetSettingsRequestV2.ResponseBody.Setting.Option> options = setting.options;
    if (options == null) {
      throw CoreException.forError(TpmwSettingsError.unknownError())
          .message("Setting options are null of [{}].", entity.getId())
          .build();
    }

    if (options.isEmpty()) {
      throw CoreException.forError(TpmwSettingsError.unknownError())
          .message("Setting options are empty of [{}].", entity.getId())
          .build();
    }

    entity.setOptions(convertOptions(setting.options));
    return entity;
  }

  private SettingEntity2 parseString(String owner, GetSettingsRequestV2.ResponseBody.Setting setting)
      throws CoreException {
    SettingEntity2 entity = createSetting(owner, "STRING", setting);
    entity.setValue(setting.value.toString());
    return entity;
  }

  private SettingEntity2 parseSetting(String owner, GetSettingsRequestV2.ResponseBody.Setting setting)
      throws CoreException {
    // Type names match exactly and are case-sensitive. An unknown type raises a CoreException, so
    // mapSettings skips that setting.
    switch (setting.type) {
      case "STRING":
        return parseString(owner, setting);
      case "NUMBER_RANGE":
        return parseNumberRange(owner, setting);
      case "BOOLEAN":
        return parseBoolean(owner, setting);
      case "SELECTION":
        return parseSelection(owner, setting);
      case "ACTION":
        return parseAction(owner, setting);
      default:
        throw CoreException.forError(TpmwSettingsError.unknownError())
            .message("Unknown setting type [{}].", setting.type)
            .build();
    }
  }

  /**
   * Keeps the server's option order. Key and title are copied without checks.
   */
  private List<SelectionSetting.Option> convertOptions(List<GetSettingsRequestV2.ResponseBody.Setting.Option> optionsFromServerResponse) {
    List<SelectionSetting.Option> result = new ArrayList<>();
    for (GetSettingsRequestV2.ResponseBody.Setting.Option option : optionsFromServerResponse) {
      SelectionSetting.Option.Builder builder = SelectionSetting.Option.builder();
      builder.setKey(option.key);
      builder.setTitle(option.title);
      // The description is set only when it passes the same check OwnerMapper applies. Otherwise
      // the option has no description.
      if (org.apache.commons.lang3.StringUtils.isNotEmpty(option.description)) {
        builder.setDescription(option.description);
      }
      result.add(builder.build());
    }
    return result;
  }

  /**
   * Wraps NumberFormatException in a CoreException so that mapSettings skips the setting instead
   * of aborting the whole mapping.
   */
  private double parseDouble(String settingId, String doubleAsString) throws CoreException {
    try {
      return Double.parseDouble(doubleAsString);
    } catch (NumberFormatException e) {
      throw CoreException
          .forError(TpmwSettingsError.unknownError())
          .message("Setting value [{}] is not a double of [{]].", doubleAsString, settingId)
          .build();
    }
  }

  /**
   * Maps every setting for one owner. A setting that raises a CoreException is logged and left
   * out, so the immutable result can be shorter than the response.
   */
  List<SettingEntity2> mapSettings(String owner, GetSettingsRequestV2.ResponseBody response) {
    ImmutableList.Builder<SettingEntity2> settings = ImmutableList.builder();
    for (GetSettingsRequestV2.ResponseBody.Setting responseSetting : response.settings) {
      try {
        SettingEntity2 entity = parseSetting(owner, responseSetting);
        settings.add(entity);
      } catch (CoreException exception) {
        logger.warn("Setting [owner={}, key={}, type={}] skipped.", owner,
            responseSetting.key, responseSetting.type, exception);
      }
    }
    return settings.build();
  }

}
