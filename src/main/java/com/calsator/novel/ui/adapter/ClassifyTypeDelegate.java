/*
 * Tells the multi-type adapter which layout to use by returning the entity's own current type as
 * the view type.
 */
package com.calsator.novel.ui.adapter;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.calsator.novel.model.bean.ClassifyInfoEntity;

public final class ClassifyTypeDelegate extends MultiTypeDelegate<ClassifyInfoEntity> {
    @Override
    public int getItemType(ClassifyInfoEntity classifyInfoEntity) {
        return classifyInfoEntity.getCurrType();
    }
}
