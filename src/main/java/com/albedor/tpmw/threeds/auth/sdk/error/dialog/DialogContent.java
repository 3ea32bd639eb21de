/*
 * Immutable bundle of one dialog: an id, a title, a text, a name-to-value map, and up to three
 * ChallengeResponse actions. The constructor rejects null for the first four, while any action may
 * be null to mean that the action is absent. The id has no getter and is read only by equals,
 * hashCode and toString.
 */
package com.albedor.tpmw.threeds.auth.sdk.error.dialog;

import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * This class provides access to all the dialog content.
 */
public final class DialogContent {

    /**
     * Identifier of the dialog.
     */
    private final String id;
    /**
     * The dialog title.
     */
    private final String title;
    /**
     * The dialog text.
     */
    private final String text;
    /**
     * Provides access to custom name value pairs.
     */
    private final Map<String,String> nameValues;
    /**
     * Describes what should happen on the positive action if present.
     */
    private final ChallengeResponse positiveAction;
    /**
     * Describes what should happen on the negative action if present.
     */
    private final ChallengeResponse negativeAction;
    /**
     * Describes what should happen on the neutral action if present.
     */
    private final ChallengeResponse neutralAction;

    public DialogContent(String id,String title,String text,Map<String,String> nameValues,ChallengeResponse positiveAction,ChallengeResponse negativeAction,ChallengeResponse neutralAction) {
        // The Kotlin runtime check throws when its argument is null; the three actions are left
        // unchecked, so null is a valid value there.
        Intrinsics.checkNotNullParameter(id,"id");
        Intrinsics.checkNotNullParameter(title,"title");
        Intrinsics.checkNotNullParameter(text,"text");
        Intrinsics.checkNotNullParameter(nameValues,"nameValues");
        this.id = id;
        this.title = title;
        this.text = text;
        // The map is stored as passed, not copied, so later changes made by the caller show
        // through getNameValues and change hashCode.
        this.nameValues = nameValues;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
        this.neutralAction = neutralAction;
    }

    public final Map<String,String> getNameValues() {
        return nameValues;
    }

    public final ChallengeResponse getNegativeAction() {
        return negativeAction;
    }

    public final ChallengeResponse getNeutralAction() {
        return neutralAction;
    }

    public final ChallengeResponse getPositiveAction() {
        return positiveAction;
    }

    public final String getText() {
        return text;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof DialogContent)) return false;
        DialogContent that=(DialogContent)object;
        // Intrinsics.areEqual is null-safe, which matters for the three action fields that may be
        // null; the first four are non-null by construction.
        if (!Intrinsics.areEqual(id,that.id)) return false;
        if (!Intrinsics.areEqual(title,that.title)) return false;
        if (!Intrinsics.areEqual(text,that.text)) return false;
        if (!Intrinsics.areEqual(nameValues,that.nameValues)) return false;
        if (!Intrinsics.areEqual(positiveAction,that.positiveAction)) return false;
        if (!Intrinsics.areEqual(negativeAction,that.negativeAction)) return false;
                if (!Intrinsics.areEqual(neutralAction, that.neutralAction)) return false;

                return true;
    }

    @Override
    public int hashCode() {
        // The id hash seeds the result without a null check, relying on the constructor. Each
        // later field is folded in as 31 times the running result plus its hash, and a null action
        // adds 0. For example, with all three actions null, the result is the hash of the first
        // four fields multiplied by 31 three more times.
        int result=id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + text.hashCode();
        result = 31 * result + nameValues.hashCode();
        result = 31 * result + (positiveAction==null?0:positiveAction.hashCode());
        result = 31 * result + (negativeAction==null?0:negativeAction.hashCode());
        result = 31 * result + (neutralAction!=null?neutralAction.hashCode():0);
        return result;
    }

    @Override
    public String toString() {
        // Lists all seven fields; null actions print as "null".
        return "ThreeDsAuthRequest(id="+id+", title="+title+", text="+text+", nameValues="+nameValues+", positiveAction="+positiveAction+", negativeAction="+negativeAction+", neutralAction="+neutralAction+")";
    }
}
