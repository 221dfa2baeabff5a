/*
 * View contract for uploading a game authentication: it receives price data, skill types, game
 * levels, zones and article text, and is told when the submission succeeds.
 */
package com.melbelia.playtogether.mvp.view.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.PlayAuthPriceDto;
import com.melbelia.playtogether.dto.SkillTypeDto;
import com.melbelia.playtogether.dto.auth.GameLevelDto;
import com.melbelia.playtogether.dto.auth.GamePictureDto;
import com.melbelia.playtogether.dto.auth.GameZoneDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface UpLoadGameAuthView extends BaseView {

    void showData(PlayAuthPriceDto playAuthPriceDto);

    /**
     * The int type comes back with the picture data, so one callback can answer several kinds of
     * picture request.
     */
    void getGamePicture(GamePictureDto gamePictureDto, int type);

    void submitSuccess();


    void showSkillType(List<SkillTypeDto> skillTypeDto);

    void showGameLevel(List<GameLevelDto> categoryGrades);

    void showGameZone(List<GameZoneDto> gameZones);

    void article(ArticleDto articleDto);
}
