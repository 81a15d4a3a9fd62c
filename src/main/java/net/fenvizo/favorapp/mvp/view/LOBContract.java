package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.LOBData;

/**
 * The line-of-business list of one account and unit committee.
 */
public interface LOBContract {

    interface LOBListView {
        void onLOBLoadedSuccessfully(List<LOBData> lobDataList);

        void onLOBLoadedFailure(String errorMessage);
    }

    interface Presenter {
        void fetchLOBList(String keyword, String filters);
    }
}
