package com.landarex.airpurifier.ui.dashboard.viewpager
