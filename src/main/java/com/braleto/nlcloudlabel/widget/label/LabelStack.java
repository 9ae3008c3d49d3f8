/*
 * Records label attribute edits as entries and replays them to undo or redo on the group's label
 * views, which are found by label id. forwardStack keeps done entries with the newest last, and
 * rollbackStack keeps undone ones. put adds a done entry, rollback moves the newest done entry
 * across and reverts it, and forward moves it back and reapplies it.
 */
package com.braleto.nlcloudlabel.widget.label;

import android.util.Log;
import android.view.View;

import com.braleto.nlcloudlabel.widget.label.attr.Attr;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Undo/redo history of one group, which it looks label views up in.
 */
public class LabelStack {

    /**
     * Views are looked up here by Attr.getLabelId, so each recorded label id has to match a child
     * view of this group.
     */
    private final LabelGroup labelGroup;

    //前进栈
    private final LinkedList<Stack> forwardStack = new LinkedList<>();
    //回退栈
    private final LinkedList<Stack> rollbackStack = new LinkedList<>();

    public LabelStack(LabelGroup group) {
        labelGroup = group;
    }

    /**
     * stackFlag null marks an attribute change; true marks labels that were shown and false marks
     * labels that were hidden, which is how rollback and forward read it.
     */
    public void put(Attr attr, Boolean stackFlag) {
        put(Collections.singletonList(attr), stackFlag);
    }

    public void put(List<Attr> attrList, Boolean stackFlag) {
        Stack stack = new Stack(stackFlag, attrList);
        forwardStack.add(stack);
        // A new step ends what could be redone.
        rollbackStack.clear();
        Log.d("LabelStack", "前进栈：" + forwardStack);
    }

    //回退
    public void rollback() {
        // Polling before findLast matters: the entry being undone is already off forwardStack, so
        // the search finds only earlier states.
        Stack stack = forwardStack.pollLast();
        if (stack == null) return;
        rollbackStack.add(stack);
        // Undo inverts a visibility entry: true hides and false shows. For example, an entry
        // recorded with true for an added label makes that label GONE.
        if (stack.stackFlag != null) {
            for (Attr attr : stack.attrs) {
                LabelView labelView = labelGroup.findViewById(attr.getLabelId());
                labelView.setVisibility(stack.stackFlag ? View.GONE : View.VISIBLE);
            }
        } else { //执行属性变化逻辑
            // An attribute entry is the state after a change, so undo restores the latest earlier
            // entry of the same label. With no earlier entry the view keeps its current state.
            for (Attr attr : stack.attrs) {
                Attr last = findLast(attr.getLabelId());
                if (last != null) {
                    LabelView labelView = labelGroup.findViewById(attr.getLabelId());
                    labelView.getLabel().refresh(last.clone());
                }
            }
            labelGroup.requestLayout();
        }
        Log.d("LabelStack", "前进栈：" + forwardStack);
        Log.d("LabelStack", "回退栈：" + rollbackStack);
    }

    /**
     * Scans entries from newest to oldest, visibility entries included, and returns the first attr
     * with the id. For example, with [show label 7 (attr A), change label 7 (attr B)] and B just
     * polled, it returns A.
     */
    private Attr findLast(int labelId) {
        Iterator<Stack> iterator = forwardStack.descendingIterator();
        while (iterator.hasNext()) {
            for (Attr attr : iterator.next().attrs) {
                if (attr.getLabelId() == labelId) {
                    return attr;
                }
            }
        }
        return null;
    }

    //前进
    public void forward() {
        Stack stack = rollbackStack.pollLast();
        if (stack == null) {
            return;
        }
        // Redo reapplies the entry itself, since it already holds the state after the change, so
        // no search is needed.
        forwardStack.add(stack);
        if (stack.stackFlag != null) {//执行显隐逻辑
            for (Attr attr : stack.attrs) {
                LabelView labelView = labelGroup.findViewById(attr.getLabelId());
                labelView.setVisibility(stack.stackFlag ? View.VISIBLE : View.GONE);
            }
        } else { //执行属性变化逻辑
            for (Attr attr : stack.attrs) {
                LabelView labelView = labelGroup.findViewById(attr.getLabelId());
                labelView.getLabel().refresh(attr.clone());
            }
            labelGroup.requestLayout();
        }

        Log.d("LabelStack", "forwardStack:" + forwardStack);
        Log.d("LabelStack", "rollbackStack:" + rollbackStack);
    }

    private static class Stack {
        /**
         * Holds the attrs' text from when the entry was made; toString leaves it out.
         */
        public String tag;
        public Boolean stackFlag;
        public List<Attr> attrs;

        public Stack(Boolean stackFlag, List<Attr> attrs) {
            this.stackFlag = stackFlag;
            tag = attrs.toString();
            this.attrs = attrs;
        }

        @Override
        public String toString() {
            return "Stack{" +
                    "stackFlag=" + stackFlag +
                    ", attrs=" + attrs +
                    '}';
        }
    }
}
