package com.albedor.tpmw.core.text;

import com.albedor.tpmw.core.appbundle.AppBundle;

/**
 * Composes the text from {@code AppBundle} data.
 */
public class ComposedText implements TextSupplier {
    private final AppBundle source;
    private final boolean includePrefix;
    private final boolean includeSuffix;

    /**
     * Creates composite text with specified options.
     *
     * @param source        {@code AppBundle} that is a source of data for composing
     * @param includePrefix append (or not) the semantic version suffix
     * @param includeSuffix append (or not) the release type, if present
     */
    public ComposedText(AppBundle source, boolean includePrefix, boolean includeSuffix) {
        this.source = source;
        this.includePrefix = includePrefix;
        this.includeSuffix = includeSuffix;
    }

    /**
     * Creates composite text with specified options.
     *
     * @param source        {@code AppBundle} that is a source of data for composing
     * @param includePrefix append (or not) the semantic version suffix
     */
    public ComposedText(AppBundle source, boolean includePrefix) {
        // This form never appends the release type.
        this(source, includePrefix, false);
    }

    /**
     * Returns a text composed with specified preferences.
     *
     * @return composed text
     */
    @Override
    public String get() {
        // The semantic version always comes first. includePrefix then appends the version suffix
        // and includeSuffix the release type, in that order, with no separator.
        final StringBuilder strBuilder = new StringBuilder(source.getSemanticVersion());
        if (includePrefix) {
            strBuilder.append(source.getSemanticVersionSuffix());
        }
        if (includeSuffix) {
            // An absent release type adds nothing, so includeSuffix only changes the text when the
            // bundle carries one.
            if (source.getReleaseType().isPresent()) {
                strBuilder.append(source.getReleaseType().get());
            }
        }
        return strBuilder.toString();
    }
}
