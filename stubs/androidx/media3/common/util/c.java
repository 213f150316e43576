package androidx.media3.common.util;

import com.instabug.featuresrequest.models.FeatureRequest;
import com.instabug.featuresrequest.network.service.FeatureRequestsService;
import com.instabug.featuresrequest.ui.newfeature.NewFeaturePresenter;
import com.instabug.library.networkv2.request.Request;

/**
 * The SDK's R8-merged lambda class (short name c) of the new-feature form: case 25 sends the feature
 * request through the service; case 28 fills the form with the stored e-mail and name.
 */
public final class c implements Runnable {
    private final int id;
    private final Object first;
    private final Object second;
    private final Object third;

    public c(int id, Object first, Object second, Object third) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (id) {
            case 25:
                ((FeatureRequestsService) first).sendFeatureRequest((FeatureRequest) second,
                        (Request.Callbacks<Boolean, Throwable>) third);
                break;
            case 28:
                NewFeaturePresenter.fillFields((NewFeaturePresenter) first, (String) second, (String) third);
                break;
            default:
                throw new IllegalStateException("No lambda " + id);
        }
    }
}
