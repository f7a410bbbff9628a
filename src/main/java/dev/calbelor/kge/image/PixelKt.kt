package dev.calbelor.kge.image
