package com.albedor.tpmw.settings.app.presentation.rangeinput;

import com.albedor.tpmw.core.app.presentation.input.range.TpmwRangeInputConfig;
import com.albedor.tpmw.settings.RangeSetting;
import com.albedor.tpmw.settings.app.presentation.rangesetting.config.TpmwRangeSettingConfig;

/**
 * This utility class builds the configuration for a range input.
 */
final class RangeInputConfigMapper {

  /**
   * Builds a range input configuration from the range setting.
   *
   * @param titleResId   the title resource id
   * @param rangeSetting the range setting
   * @param config       the range setting configuration
   * @return the range input configuration
   */
  static TpmwRangeInputConfig buildRangeInputConfig(
      final int titleResId,
      final RangeSetting rangeSetting,
      final TpmwRangeSettingConfig config) {

    // With no range on the setting, this stays null and the input config gets a null range.
    TpmwRangeInputConfig.Range range = null;
    if (rangeSetting.range().isPresent()) {
      final TpmwRangeInputConfig.Range.RangeBuilder rangeBuilder =
          TpmwRangeInputConfig.Range.newBuilder();
      final RangeSetting.Range settingRange = rangeSetting.range().get();

      // The BigDecimal bounds become doubles, so digits beyond double precision are rounded.
      rangeBuilder
          .setMax(settingRange.max().doubleValue())
          .setMin(settingRange.min().doubleValue())
          .setStep(settingRange.step().doubleValue());

      // Minimum and maximum labels apply only when a range exists; without one they are dropped.
      if (config.getMaximumLabel().isPresent()) {
        rangeBuilder.setMaxLabelResId(config.getMaximumLabel().get());
      }
      if (config.getMinimumLabel().isPresent()) {
        rangeBuilder.setMinLabelResId(config.getMinimumLabel().get());
      }

      range = rangeBuilder.build();
    }

    final TpmwRangeInputConfig.Builder builder = TpmwRangeInputConfig.newBuilder()
        .setTitleResId(titleResId)
        .setRange(range);

    if (rangeSetting.value().isPresent()) {
      builder.setInitialValue(rangeSetting.value().get().doubleValue());
    }

    if (rangeSetting.currencyCode().isPresent()) {
      // The currency code, not a formatted amount, is used as the input's description.
      builder.setDescription(rangeSetting.currencyCode().get().getCode());
    }

    if (config.getCurrentLabel().isPresent()) {
      builder.setValueLabelResId(config.getCurrentLabel().get());
    }

    return builder.build();
  }
}
