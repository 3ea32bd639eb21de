/*
 * Turns a list of stored setting rows into one Settings object. toSettings walks the rows in order
 * and hands each to addSetting, which first maps the row's stored state through the StateMapper
 * and then picks a create method by the row's type string. The result goes into the shared
 * Settings.Builder under the row's key. Each create method copies key, editable flag and state,
 * then fills the type-specific fields from the row, mostly skipping those that are null. A row
 * with an unknown type raises a CoreException, which toSettings logs before skipping that row, so
 * the other rows still load.
 */
package com.albedor.tpmw.settings.database;

import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.settings.ActionSetting;
import com.albedor.tpmw.settings.RecordIdEnumerator;
import com.albedor.tpmw.settings.BooleanSetting;
import com.albedor.tpmw.settings.RangeSetting;
import com.albedor.tpmw.settings.SelectionSetting;
import com.albedor.tpmw.settings.Setting;
import com.albedor.tpmw.settings.Settings;
import com.albedor.tpmw.settings.error.TpmwSettingsError;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SettingsMapper {

  /**
   * Converts the stored state of each row; it is called once per row, before the row's type is
   * examined.
   */
  private final StateMapper converter;
  private final Logger logger = LoggerFactory.getLogger(SettingsMapper.class);

  SettingsMapper(StateMapper converter) {
    this.converter = converter;
  }

  private void addSetting(Settings.Builder builder, SettingEntity2 entity) throws CoreException {
    RecordIdEnumerator.State state = converter.fromStorageState(entity.getState());
    // Type strings are matched exactly and case-sensitively, so a row with type "boolean" falls to
    // the default branch.
    switch (entity.getType()) {
      case "BOOLEAN":
        builder.putBoolean(entity.getKey(), createBoolean(state, entity));
        break;
      case "STRING":
        builder.putString(entity.getKey(), createString(state, entity));
        break;
      case "NUMBER_RANGE":
        builder.putNumberRange(entity.getKey(), createNumberRange(state, entity));
        break;
      case "ACTION":
        builder.putAction(entity.getKey(), createAction(state, entity));
        break;
      case "SELECTION":
        builder.putSelection(entity.getKey(), createSelection(state, entity));
        break;
      // This exception lets toSettings drop only the bad row instead of failing the whole list.
      default:
        throw CoreException.forError(TpmwSettingsError.unknownError())
            .withFormattedMessage("Unknown type in database: {}", entity.getType())
            .build();
    }
  }

  private ActionSetting createAction(RecordIdEnumerator.State state, SettingEntity2 entity) {
    ActionSetting.Builder builder = ActionSetting.builder()
        .setKey(entity.getKey())
        .setEditable(entity.getEditable())
        .setState(state);

    if (entity.getValue() != null) {
      builder.setValue(entity.getValue());
    }

    return builder.build();
  }

  private BooleanSetting createBoolean(RecordIdEnumerator.State state, SettingEntity2 entity) {
    // Boolean.valueOf yields true only for "true" in any letter case, so a missing value, "1" or
    // "yes" all become false.
    boolean value = entity.getValue() != null
        ? Boolean.valueOf(entity.getValue())
        : false;

    return BooleanSetting.builder()
        .setKey(entity.getKey())
        .setEditable(entity.getEditable())
        .setState(state)
        .setValue(value)
        .build();
  }

  private RangeSetting createNumberRange(RecordIdEnumerator.State state, SettingEntity2 entity) {
    RangeSetting.Builder builder = RangeSetting.builder()
        .setKey(entity.getKey())
        .setEditable(entity.getEditable())
        .setState(state);

    if (entity.getValue() != null) {
      // BigDecimal rejects text that is not a decimal number with NumberFormatException, which is
      // not a CoreException and so is not caught by toSettings.
      builder.setValue(new BigDecimal(entity.getValue()));
    }

    // A range is set only when min, max and step are all present; if any one is missing, the
    // setting carries no range at all.
    if (entity.getMin() != null && entity.getMax() != null && entity.getStep() != null) {
      builder.setRange(RangeSetting.Range.of(entity.getMin(), entity.getMax(), entity.getStep()));
    }

    if (entity.getCurrencyCode() != null) {
      builder.setCurrencyCode(CurrencyCode.of(entity.getCurrencyCode()));
    }

    return builder.build();
  }

  private SelectionSetting createSelection(RecordIdEnumerator.State state, SettingEntity2 entity) {
    return SelectionSetting.builder()
        .setKey(entity.getKey())
        .setEditable(entity.getEditable())
        .setState(state)
        .setValueAndOptions(entity.getValue(), entity.getOptions())
        .build();
  }

  private Setting createString(RecordIdEnumerator.State state, SettingEntity2 entity) {
    Setting.SettingBuilder builder = Setting.builder()
        .setKey(entity.getKey())
        .setEditable(entity.getEditable())
        .setState(state);

    if (entity.getValue() != null) {
      builder.setValue(entity.getValue());
    }
    return builder.build();
  }

  Settings toSettings(List<SettingEntity2> entities) {
    Settings.Builder builder = Settings.builder();

    for (SettingEntity2 entity : entities) {
      try {
        addSetting(builder, entity);
      } catch (CoreException e) {
        // The row id, not its key, is logged, together with the exception.
        logger.warn("Setting [{}] skipped.", entity.getId(), e);
      }
    }

    return builder.build();
  }
}
