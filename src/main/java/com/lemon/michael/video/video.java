package com.lemon.michael.video;

/** One playlist item: its title, its video id and the URL of its thumbnail. */
public class video {

    private final String video_title;
    private final String video_url;
    private final String video_thumbnail;

    public video(String video_title, String video_url, String video_thumbnail) {
        this.video_title = video_title;
        this.video_url = video_url;
        this.video_thumbnail = video_thumbnail;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }
}
