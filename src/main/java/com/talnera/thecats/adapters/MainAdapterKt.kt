package com.talnera.thecats.adapters
