package com.braralia.sense.ui.riskdetail;

final class ImageLoadCallback implements com.e.a.b.f.a_2 {
    ImageLoadCallback(RiskPreviewFragment previewFragment) {}

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

}
