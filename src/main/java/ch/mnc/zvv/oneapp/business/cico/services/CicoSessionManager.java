package ch.mnc.zvv.oneapp.business.cico.services;

import di.AppComposables;

public final class CicoSessionManager {
    /**
     * This is the only state held. The repository is resolved on first getValue.
     */
    public final Object repositoryLazy = AppComposables.lazyInject(CicoRepository.class);
}
