package ch.mnc.zvv.oneapp.business.cico.services;

import di.AppComposables;

public final class CicoSessionManager {
    /**
     * This is the only state held. The repository is resolved on first getValue.
     */
    public final kotlin.Lazy<CicoRepository> cicoRepositoryLazy = AppComposables.lazyInject(CicoRepository.class);

    /** A push payload that is no app push goes to the SDK. */
    public void onMessageReceived(java.util.Map<String, String> data) {
        cicoRepositoryLazy.getValue().handleRemoteNotification(data);
    }
}
