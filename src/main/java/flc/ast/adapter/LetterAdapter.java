/*
 * Shows LetterItem entries with two providers: a StkSingleSpanProvider built with 20 and a
 * MultiItemProvider built with 2.
 */
package flc.ast.adapter;

import app.provider.MultiItemProvider;

import bean.LetterItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class LetterAdapter extends StkProviderMultiAdapter<LetterItem> {
    public LetterAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(20));
        addItemProvider(new MultiItemProvider(2));
    }
}
