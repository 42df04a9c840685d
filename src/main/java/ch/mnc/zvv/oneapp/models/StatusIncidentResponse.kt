package ch.mnc.zvv.oneapp.models
