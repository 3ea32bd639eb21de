/*
 * Lists FAQ questions from one string array resource and opens the answer at the same index of a
 * second array. onCreate reads both arrays and hands them to an inner adapter, whose rows call the
 * activity's openAnswer with their question and answer pair.
 */
package com.albedor.scd.app.presentation.faq.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.AppBarRecyclerBinding;
import com.albedor.scd.app.binding.IconTextBinding;
import com.albedor.scd.app.core.base.BaseToolbarActivity;
import com.swisscard.prod.R;

/**
 * The FAQ list of the help screen: one row per question of the scd_faq_questions resource; a row
 * opens the matching answer of scd_faq_answers in ScdFaqDetailsActivity.
 */
public final class ScdFaqListActivity extends BaseToolbarActivity<AppBarRecyclerBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_faq_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarRecyclerBinding binding = getBinding();
        setToolbarTitle(binding.toolbar, R.string.scd_helpAndContactScreen_faq_titleLabel_text);
        Resources resources = getResources();
        String[] questions = resources.getStringArray(R.array.scd_faq_questions);
        // The arrays are paired by index only: the nth question opens the nth answer.
        String[] answers = resources.getStringArray(R.array.scd_faq_answers);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new FaqAdapter(questions, answers));
    }

    private void openAnswer(String question, String answer) {
        startActivity(ScdFaqDetailsActivity.createIntent(this, question, answer));
    }

    /**
     * An inner class, so row clicks can reach openAnswer of the enclosing activity.
     */
    private final class FaqAdapter extends RecyclerView.Adapter<FaqViewHolder> {
        private final String[] questions;
        private final String[] answers;

        FaqAdapter(String[] questions, String[] answers) {
            this.questions = questions;
            this.answers = answers;
        }

        @NonNull
        @Override
        public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            IconTextBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.scd_layout_faq_list_item, parent, false);
            return new FaqViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
            String question = questions[position];
            // A question without an answer opens an empty page: with 10 questions and 8 answers,
            // position 9 gets "".
            String answer = position < answers.length ? answers[position] : "";
            holder.binding.text.setText(question);
            // The listener is set on every bind because holders are reused for other positions.
            holder.binding.getRoot().setOnClickListener(view -> openAnswer(question, answer));
        }

        @Override
        public int getItemCount() {
            // The question count alone sets the rows; answers beyond it are never shown.
            return questions.length;
        }
    }

    /**
     * Keeps the row binding so onBindViewHolder can set the text without looking views up.
     */
    private static final class FaqViewHolder extends RecyclerView.ViewHolder {
        final IconTextBinding binding;

        FaqViewHolder(IconTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
