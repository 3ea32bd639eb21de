/*
 * Builds the two tutorial configurations. The base tutorial has three pages and feeds the launch
 * tutorial step in AppBootstrap; the update tutorial has two. Every call creates a new page list
 * and config, each page pairs an image with a title and a message, and both tutorials are marked
 * closeable.
 */
package com.albedor.scd.app.config;

import com.albedor.tpmw.core.app.presentation.tutorial.config.TpmwTutorialConfig;
import com.swisscard.prod.R;

import java.util.ArrayList;
import java.util.List;

public final class TutorialConfigs {

    public static TpmwTutorialConfig buildBaseTutorial() {
        // Pages are added in display order; adding a page means another builder block before
        // setPages.
        List<TpmwTutorialConfig.Page> pages = new ArrayList<>();

        pages.add(TpmwTutorialConfig.Page.builder()
                .setImage(R.drawable.scd_ic_img_basetutorial1)
                .setTitle(R.string.scd_baseTutorial_page1_titleLabel_text)
                .setMessage(R.string.scd_baseTutorial_page1_messageLabel_text)
                .build());

        pages.add(TpmwTutorialConfig.Page.builder()
                .setImage(R.drawable.scd_ic_img_basetutorial2)
                .setTitle(R.string.scd_baseTutorial_page2_titleLabel_text)
                .setMessage(R.string.scd_baseTutorial_page2_messageLabel_text)
                .build());

        pages.add(TpmwTutorialConfig.Page.builder()
                .setImage(R.drawable.scd_ic_img_basetutorial3)
                .setTitle(R.string.scd_baseTutorial_page3_titleLabel_text)
                .setMessage(R.string.scd_baseTutorial_page3_messageLabel_text)
                .build());

        return TpmwTutorialConfig.builder()
                .setPages(pages)
                .setCloseable(true)
                .build();
    }

    /**
     * Same shape as buildBaseTutorial, with the two update pages and the same closeable setting.
     */
    public static TpmwTutorialConfig buildUpdateTutorial() {
        List<TpmwTutorialConfig.Page> pages = new ArrayList<>();

        pages.add(TpmwTutorialConfig.Page.builder()
                .setImage(R.drawable.scd_ic_img_updatetutorial1)
                .setTitle(R.string.scd_updateTutorial_page1_title_text)
                .setMessage(R.string.scd_updateTutorial_page1_message_text)
                .build());

        pages.add(TpmwTutorialConfig.Page.builder()
                .setImage(R.drawable.scd_ic_img_updatetutorial2)
                .setTitle(R.string.scd_updateTutorial_page2_title_text)
                .setMessage(R.string.scd_updateTutorial_page2_message_text)
                .build());

        return TpmwTutorialConfig.builder()
                .setPages(pages)
                .setCloseable(true)
                .build();
    }
}
