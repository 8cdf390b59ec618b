/*
 * Runs at background priority and prefetches remote files. It downloads the map, then walks the
 * company, sponsor, place and speaker lists from the database and passes each URL to
 * FileDownloader. The manager singletons are fetched before the company, sponsor and speaker lists
 * are read. A null list skips its group, and the groups always run in the same fixed order.
 */
package com.zalvarex.calnono.api;

import com.zalvarex.calnono.InterestManager;
import com.zalvarex.calnono.attendants.AttendantManager;
import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.attendants.Speaker;
import com.zalvarex.calnono.download.FileDownloader;
import com.zalvarex.calnono.maps.MapRepository;
import com.zalvarex.calnono.placesofinterest.Place;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.sponsors.Sponsor;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.List;

final class CacheWarmupThread extends Thread {
	
	@Override
  	public final void run() {
		
		// Lowers this thread below normal scheduling priority so the bulk downloads yield to
		// foreground work.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		
		// Map
		MapRepository.getInstance();
		MapRepository.downloadMap();
		
		//Logo download
		AttendantManager.getInstance();
		List<Company> companies = AppDatabase.getInstance().getCompanies();
		if (companies != null) {
			for (Company company : companies) {
				FileDownloader.download(company.getImagePath());
			}
		}
		
		//Sponsors download
		InterestManager.getInstance();
		List<Sponsor> sponsor = AppDatabase.getInstance().getSponsors();
		if (sponsor != null) {
			for (Sponsor s : sponsor) {
				FileDownloader.download(s.getLogoUrl());
			}
		}
		
		//Places download
		List<Place> places = AppDatabase.getInstance().getPlaces();
		if (places != null) {
			for (Place p : places) {
				String imageUrl = p.getImageUrl();
				// A place with no image URL is skipped; the other lists pass their values to the
				// downloader without a null check.
				if (imageUrl != null) {
					FileDownloader.download(imageUrl);
				}
			}
		}
		
		//Event speaker images download
		ScheduleFacade.getInstance();
		List<Speaker> eventSpeakers = AppDatabase.getInstance().getSpeakers();
		if (eventSpeakers != null) {
			for (Speaker es : eventSpeakers) {
				FileDownloader.download(es.getBio());
			}
		}
  	}
}
