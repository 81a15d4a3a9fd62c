// Stand-in for luizgrp's SectionedRecyclerViewAdapter, a working adapter: its sections laid one
// after another, each a header (view type 0 within the section) and its items (type 1).
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    /** Per section, view types are section index * TYPES + HEADER or ITEM. */
    private static final int TYPES = 2;
    private final List<Section> sections = new ArrayList<>();

    /**
     * Returns nothing here, whereas the library's addSection returns the tag it makes for the
     * section.
     */
    public void addSection(Section section) {
        sections.add(section);
    }

    /** 0 for a section header, 1 for an item, at this adapter position. */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % TYPES;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            int end = start + section.getSectionItemsTotal();
            if (position < end) {
                return i * TYPES + (section.hasHeader() && position == start ? HEADER : ITEM);
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / TYPES);
        boolean header = viewType % TYPES == HEADER;
        View view = LayoutInflater.from(parent.getContext()).inflate(
                header ? section.parameters.headerResourceId : section.parameters.itemResourceId, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections) {
            int end = start + section.getSectionItemsTotal();
            if (position < end) {
                if (section.hasHeader() && position == start) {
                    section.onBindHeaderViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - start - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            start = end;
        }
    }
}
