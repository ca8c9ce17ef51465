package com.raltavio.keyguard.services;

import com.raltavio.player.control.PlayerObserver;
import com.raltavio.player.control.RemotePlayerServiceStub;

/**
 * 远程服务实现，转至本地播放服务对应的方法
 */
final class PlayerServiceAdapter extends RemotePlayerServiceStub
{
    final PlayerService service;

    PlayerServiceAdapter(PlayerService service)
    {
        super();
        this.service = service;
    }

    @Override
    public final void addObserver(String tag, PlayerObserver observer)
    {
        service.player.addObserver(tag, observer);
    }

    @Override
    public final void deleteObserver(String tag)
    {
        service.player.deleteObserver(tag);
    }

    @Override
    public final void deleteObservers()
    {
        service.player.deleteObservers();
    }

    @Override
    public final int getCurrentPosition()
    {
        return service.player.getCurrentPostion();
    }

    @Override
    public final int getDuration()
    {
        return service.player.getDuration();
    }

    @Override
    public final boolean isPlaying()
    {
        return service.player.getIsPlaying();
    }

    @Override
    public final boolean isPrePared()
    {
        return service.player.isPrepared();
    }

    @Override
    public final void pause()
    {
        service.player.pause();
    }

    @Override
    public final void play()
    {
        service.player.play();
    }

    @Override
    public final void seekTo(int time)
    {
        service.player.seekTo(time);
    }

    @Override
    public final void startPlayMusic(String url)
    {
        service.player.startPlayMusic(url);
    }

    @Override
    public final void startPlayNetMusic(String url)
    {

    }

    @Override
    public final void stop()
    {
        service.player.stop();
    }
}
