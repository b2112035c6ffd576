/*
 * Binds an invite-code bean to a layout whose root is a LinearLayout, and writes only one value:
 * the bean's invite code, into textDesc. The constructor collects five views into slots. Calling
 * setInviteCodeGenerateBean, or setVariable with id 1, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object's
 * lock. When either bit is set, it writes the code, or a single space when the bean or the code is
 * null.
 */
package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.novel.R;

public class ActivityInviteReadFreeNovelsBindingImpl extends ActivityInviteReadFreeNovelsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 (the root) and slot 1 (textDesc)
        // are not listed, so mapBindings finds those two by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.text_item_content, 3);
        sViewsWithIds.put(R.id.text_copy, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layoutRoot;

    public ActivityInviteReadFreeNovelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 5 slots, one per view held here, before
        // the three-argument constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityInviteReadFreeNovelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        // Clears the binding tag that mapBindings used to find this view, leaving the tag free.
        this.textDesc.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs only after every view field is assigned, since the rebind it requests writes into
        // textDesc.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, and 0x2 alone is enough, because executeBindings
                // tests the mask 0x3 and so recomputes every bound value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of inviteCodeGenerateBean
        if (1 == variableId) {
            setInviteCodeGenerateBean((com.calsator.novel.model.bean.InviteCodeGenerateBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInviteCodeGenerateBean(@Nullable com.calsator.novel.model.bean.InviteCodeGenerateBean InviteCodeGenerateBean) {
        this.inviteCodeGenerateBean = InviteCodeGenerateBean;
        synchronized(this) {
            // The OR keeps any pending full refresh (0x2), so one pass covers both.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that variable 1 changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means that a setter running meanwhile sets
        // its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsator.novel.model.bean.InviteCodeGenerateBean inviteCodeGenerateBean = this.inviteCodeGenerateBean;
        java.lang.Object inviteCodeGenerateBeanGetInviteCodeJavaLangObject = null;
        boolean inviteCodeGenerateBeanGetInviteCodeJavaLangObjectJavaLangObjectIsNull = false;
        java.lang.String inviteCodeGenerateBeanGetInviteCode = null;

        // Either a new bean (0x1) or a full refresh (0x2) triggers recomputation. With both bits
        // clear, the text is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the code null, so below it is shown as a single space.
                if (inviteCodeGenerateBean != null) {
                    // read inviteCodeGenerateBean.inviteCode
                    inviteCodeGenerateBeanGetInviteCode = inviteCodeGenerateBean.getInviteCode();
                }


                // read (inviteCodeGenerateBean.inviteCode) != null
                inviteCodeGenerateBeanGetInviteCodeJavaLangObjectJavaLangObjectIsNull = (inviteCodeGenerateBeanGetInviteCode) != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(inviteCodeGenerateBeanGetInviteCodeJavaLangObjectJavaLangObjectIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (inviteCodeGenerateBean.inviteCode) != null ? inviteCodeGenerateBean.inviteCode : " "
                inviteCodeGenerateBeanGetInviteCodeJavaLangObject = ((inviteCodeGenerateBeanGetInviteCodeJavaLangObjectJavaLangObjectIsNull) ? (inviteCodeGenerateBeanGetInviteCode) : " ");
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a code of "AB12" is shown as "AB12", while a null bean or a null code shows
            // " ", so the view is never handed null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDesc, (java.lang.CharSequence) inviteCodeGenerateBeanGetInviteCodeJavaLangObject);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inviteCodeGenerateBean
        flag 1 (0x2L): null
        flag 2 (0x4L): inviteCodeGenerateBean.inviteCode != null ? inviteCodeGenerateBean.inviteCode : " "
        flag 3 (0x8L): inviteCodeGenerateBean.inviteCode != null ? inviteCodeGenerateBean.inviteCode : " "
    flag mapping end*/
}
